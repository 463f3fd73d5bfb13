#!/usr/bin/env bash
# Key material for the stand-in shop server (stubs/server): a self-signed certificate for the
# exact hosts the app sends requests and image URLs to (DIR/standin.p12, DIR/standin.pem), and a
# trust store that holds only that certificate (DIR/trust.p12) for the JVM that runs the app.
# Usage: tools/standin-certs.sh DIR PASSWORD
# Stores made earlier for the same host list are kept; a changed list makes them anew.
set -euo pipefail
DIR=$1; PASS=$2
# The app's own hosts (src/main/java literals), the portal pages its web screen opens, and the
# outside image host of the goods list; every request of the test JVM reaches the stand-in.
HOSTS="mall.example shop.example mall.shop.example api.shop.example api.example
news.portal.example video.portal.example img12.360buyimg.com"
SAN=$(for h in $HOSTS; do printf 'dns:%s,' "$h"; done)
SAN=${SAN%,}
mkdir -p "$DIR"
if [ -f "$DIR/standin.p12" ] && [ -f "$DIR/trust.p12" ] && [ -f "$DIR/standin.pem" ] \
    && [ "$(cat "$DIR/standin.san" 2>/dev/null)" = "$SAN" ]; then
  exit 0
fi
rm -f "$DIR/standin.p12" "$DIR/trust.p12" "$DIR/standin.pem" "$DIR/standin.san"
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=shop stand-in" -ext "SAN=$SAN" \
  -keystore "$DIR/standin.p12" -storetype PKCS12 -storepass "$PASS" -keypass "$PASS"
keytool -exportcert -rfc -alias standin -keystore "$DIR/standin.p12" -storepass "$PASS" \
  -file "$DIR/standin.pem"
keytool -importcert -noprompt -alias standin -file "$DIR/standin.pem" \
  -keystore "$DIR/trust.p12" -storetype PKCS12 -storepass "$PASS"
echo "$SAN" > "$DIR/standin.san"
