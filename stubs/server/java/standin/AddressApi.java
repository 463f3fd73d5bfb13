package standin;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): delivery addresses, pickup points and regions.
 * <p>
 * An address record (top-level list "addresses") keeps: id, userId, addressee, telephone,
 * provinceId/provinceName, cityId/cityName, areaId/areaName, address (the street part) and
 * isDefault (1 for the user's default address, 0 for the others). The app reads an address as
 * DeliveryAddressBean, whose isDefault is the other way round: 0 marks the default (its list
 * shows 0 with the default mark and refuses to delete it, and setting a default sets it to 0).
 * A user's first address becomes the default.
 */
final class AddressApi {

    private AddressApi() {
    }

    static void register(Router r, State s) {
        // {user_id, pageIndex, pageSize} -> List<DeliveryAddressBean> of the caller, default first
        r.signedIn("/getProductAdressById", (body, user) -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : addressesOf(s, user)) {
                if (State.text(a, "isDefault").equals("1")) {
                    out.add(bean(a));
                }
            }
            for (JsonObject a : addressesOf(s, user)) {
                if (!State.text(a, "isDefault").equals("1")) {
                    out.add(bean(a));
                }
            }
            return page(out, body);
        });

        // {addressee, phone, province, provinceName, city, cityName, area, areaName, userAddress, isDefault} -> {id}
        r.signedIn("/addProductAdress", (body, user) -> {
            JsonObject a = new JsonObject();
            a.addProperty("id", s.nextId("addresses", "id", 1));
            a.addProperty("userId", State.text(user, "userId"));
            a.addProperty("isDefault", addressesOf(s, user).isEmpty() ? 1 : 0);
            fill(a, body);
            s.list("addresses").add(a);
            JsonObject out = new JsonObject();
            out.addProperty("id", State.text(a, "id"));
            return Router.ok("添加成功", out);
        });

        // the same plus id; the default mark stays as it is
        r.signedIn("/updateProductAdress", (body, user) -> {
            fill(own(s, user, body), body);
            return Router.ok("修改成功", new JsonObject());
        });

        // {id, user_id}: this address becomes the default, the others not
        r.signedIn("/updateProductAdressIsDefault", (body, user) -> {
            JsonObject chosen = own(s, user, body);
            for (JsonObject a : addressesOf(s, user)) {
                a.addProperty("isDefault", a == chosen ? 1 : 0);
            }
            return Router.ok("设置成功", new JsonObject());
        });

        // {id, user_id}
        r.signedIn("/delProductAdress", (body, user) -> {
            JsonObject a = own(s, user, body);
            if (State.text(a, "isDefault").equals("1")) {
                throw Router.refuse("默认地址不能删除!");
            }
            s.list("addresses").remove(a);
            return Router.ok("删除成功", new JsonObject());
        });

        // {} -> provinces; {provinceId} -> its cities; {cityId} -> its districts: List<ZoneBean>
        r.open("/area/priviceList", (body, user) -> zones(s.list("areas")));
        r.open("/area/areaList", (body, user) -> zones(children(s.list("areas"), State.text(body, "provinceId"), "cities")));
        r.open("/area/districtList", (body, user) -> {
            for (JsonElement p : s.list("areas")) {
                JsonArray districts = children(p.getAsJsonObject().getAsJsonArray("cities"), State.text(body, "cityId"), "districts");
                if (districts.size() > 0) {
                    return zones(districts);
                }
            }
            return new JsonArray();
        });

        // {address, pageIndex, pageSize} -> List<PickupAddressBean>{id, name, person, telephone, address};
        // address filters by any part of the point's name or address
        r.open("/getSelfList", (body, user) -> {
            String filter = State.text(body, "address").trim();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("pickupPoints")) {
                JsonObject p = e.getAsJsonObject();
                String where = State.text(p, "provinceName") + State.text(p, "cityName") + State.text(p, "areaName")
                        + State.text(p, "userAddress");
                if ((State.text(p, "name") + where).contains(filter)) {
                    JsonObject b = new JsonObject();
                    b.addProperty("id", State.text(p, "id"));
                    b.addProperty("name", State.text(p, "name"));
                    b.addProperty("person", State.text(p, "addressee"));
                    b.addProperty("telephone", State.text(p, "phone"));
                    b.addProperty("address", where);
                    out.add(b);
                }
            }
            return page(out, body);
        });

        // {storeId, pageIndex, pageSize} -> List<SelfPickBean>: the store's pickup points as kept
        r.open("/getProductAdressByStoreId", (body, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("pickupPoints")) {
                if (State.text(e.getAsJsonObject(), "storeId").equals(State.text(body, "storeId"))) {
                    out.add(e.getAsJsonObject().deepCopy());
                }
            }
            return page(out, body);
        });
    }

    static List<JsonObject> addressesOf(State s, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("addresses")) {
            if (State.text(e.getAsJsonObject(), "userId").equals(State.text(user, "userId"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The caller's address of body.id, else a refusal. */
    private static JsonObject own(State s, JsonObject user, JsonObject body) {
        for (JsonObject a : addressesOf(s, user)) {
            if (State.text(a, "id").equals(State.text(body, "id"))) {
                return a;
            }
        }
        throw Router.refuse("地址不存在");
    }

    private static void fill(JsonObject a, JsonObject body) {
        String[][] fields = {{"addressee", "addressee"}, {"telephone", "phone"}, {"provinceId", "province"},
                {"provinceName", "provinceName"}, {"cityId", "city"}, {"cityName", "cityName"}, {"areaId", "area"},
                {"areaName", "areaName"}, {"address", "userAddress"}};
        for (String[] f : fields) {
            if (State.text(body, f[1]).trim().isEmpty()) {
                throw Router.refuse("请填写完整的收货地址");
            }
        }
        if (!State.text(body, "phone").matches("1\\d{10}")) {
            throw Router.refuse("请输入正确的手机号码");
        }
        for (String[] f : fields) {
            a.addProperty(f[0], State.text(body, f[1]).trim());
        }
    }

    /** An address as the app reads it (DeliveryAddressBean). */
    static JsonObject bean(JsonObject a) {
        JsonObject b = new JsonObject();
        b.addProperty("id", Integer.parseInt(State.text(a, "id")));
        b.addProperty("addressee", State.text(a, "addressee"));
        b.addProperty("phone", State.text(a, "telephone"));
        for (String f : List.of("provinceId", "provinceName", "cityId", "cityName", "areaId", "areaName")) {
            b.addProperty(f, State.text(a, f));
        }
        b.addProperty("userAddress", State.text(a, "address"));
        b.addProperty("isDefault", State.text(a, "isDefault").equals("1") ? 0 : 1);
        return b;
    }

    private static JsonArray children(JsonArray parents, String id, String field) {
        for (JsonElement e : parents == null ? new JsonArray() : parents) {
            JsonObject o = e.getAsJsonObject();
            if (State.text(o, "addressId").equals(id) && o.has(field)) {
                return o.getAsJsonArray(field);
            }
        }
        return new JsonArray();
    }

    private static JsonArray zones(JsonArray areas) {
        JsonArray out = new JsonArray();
        for (JsonElement e : areas) {
            JsonObject z = new JsonObject();
            for (String f : List.of("addressId", "addressName", "addressCode")) {
                z.addProperty(f, State.text(e.getAsJsonObject(), f));
            }
            out.add(z);
        }
        return out;
    }

    /** The page of the list that pageIndex (from 1) and pageSize ask for; all of it without them. */
    static JsonArray page(JsonArray all, JsonObject body) {
        int index;
        int size;
        try {
            index = Math.max(1, Integer.parseInt(State.text(body, "pageIndex")));
            size = Integer.parseInt(State.text(body, "pageSize"));
        } catch (NumberFormatException e) {
            return all;
        }
        JsonArray out = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
