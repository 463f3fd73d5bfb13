#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (no Android SDK, no Gradle here).
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has
# copied every AAR dependency into target/aars (compile/provided scope) and
# target/aars-test (all scopes, test included); they are unzipped to target/aar/.
#  1. expands each AAR's classes.jar (and libs/*.jar) into target/classes
#     (test-only AARs, such as androidx.test:monitor, into target/test-classes);
#  2. runs Debian's aapt (v1) over src/main/res plus every AAR's res/, writing R.java
#     for the app package and every AAR package into target/generated-sources/r,
#     and the compiled resources to target/resources.ap_;
#  3. writes target/test-classes/com/android/tools/test_config.properties so that
#     Robolectric (binary resources mode) loads the manifest and that .ap_.
set -euo pipefail

BASEDIR=$(cd "${1:-.}" && pwd)
TARGET="$BASEDIR/target"
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
RES="$BASEDIR/src/main/res"
ASSETS="$BASEDIR/src/main/assets"
FRAMEWORK="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
AAPT="${AAPT:-aapt}"
GEN="$TARGET/generated-sources/r"
APK="$TARGET/resources.ap_"

command -v "$AAPT" >/dev/null || { echo "android-prep: $AAPT not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-prep: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

rm -rf "$GEN"
mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$GEN"

# --- 1. classes of AARs -------------------------------------------------------
expand_jars() { # $1 = AAR dir, $2 = destination
  local jar
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$jar" ] || continue
    local skip=()
    # (no grep -q: under pipefail its early exit can SIGPIPE unzip and hide the match)
    if unzip -Z1 "$jar" | grep '^META-INF/' >/dev/null; then skip=(-x 'META-INF/*'); fi
    # exit 11 = nothing left after the exclusion (an empty umbrella AAR such as support-v4)
    unzip -qqo "$jar" "${skip[@]}" -d "$2" || [ $? -eq 11 ]
  done
}
# maven-dependency-plugin copied the .aar files; unzip each once into target/aar/<name>
unpack_aars() { # $1 = dir of .aar files; prints the unpacked dirs
  local f n
  [ -d "$1" ] || return 0
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    n=$(basename "$f" .aar)
    if [ ! -d "$TARGET/aar/$n" ] || [ "$f" -nt "$TARGET/aar/$n" ]; then
      rm -rf "$TARGET/aar/$n"; mkdir -p "$TARGET/aar/$n"
      unzip -qo "$f" -d "$TARGET/aar/$n"
    fi
    echo "$TARGET/aar/$n"
  done
}
declare -A MAIN_AARS=()
MAIN_DIRS=()
for d in $(unpack_aars "$TARGET/aars" | sort); do
  MAIN_AARS[$d]=1; MAIN_DIRS+=("$d")
  expand_jars "$d" "$TARGET/classes"
done
for d in $(unpack_aars "$TARGET/aars-test" | sort); do
  [ -n "${MAIN_AARS[$d]:-}" ] && continue
  expand_jars "$d" "$TARGET/test-classes"
done

# --- 2. resources ---------------------------------------------------------------
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg_of "$MANIFEST")
RES_ARGS=(-S "$RES")
EXTRA=()
# more R classes with the app's resources, for library modules merged into the app
# (e.g. ANDROID_EXTRA_R_PACKAGES=com.example.lib:com.example.other)
if [ -n "${ANDROID_EXTRA_R_PACKAGES:-}" ]; then
  IFS=: read -r -a _more <<< "$ANDROID_EXTRA_R_PACKAGES"
  EXTRA+=("${_more[@]}")
fi
for d in "${MAIN_DIRS[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    p=$(pkg_of "$d/AndroidManifest.xml")
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && EXTRA+=("$p")
  fi
done
ASSET_ARGS=()
[ -d "$ASSETS" ] && ASSET_ARGS=(-A "$ASSETS")
EXTRA_ARGS=()
if [ ${#EXTRA[@]} -gt 0 ]; then
  EXTRA_ARGS=(--extra-packages "$(printf '%s\n' "${EXTRA[@]}" | sort -u | paste -sd: -)")
fi

rm -f "$APK"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK" -J "$GEN" "${EXTRA_ARGS[@]}" -F "$APK"

# --- 3. Robolectric's build-system config -----------------------------------------
CFG="$TARGET/test-classes/com/android/tools"
mkdir -p "$CFG"
{
  echo "android_merged_manifest=$MANIFEST"
  echo "android_resource_apk=$APK"
  [ -d "$ASSETS" ] && echo "android_merged_assets=$ASSETS"
  echo "android_custom_package=$APP_PKG"
} > "$CFG/test_config.properties"
echo "android-prep: R.java for $APP_PKG and ${#EXTRA[@]} library packages; resources in $APK"
