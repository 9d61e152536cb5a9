/*
 * Registers address and area handlers on the ServerStub passed to register, with addresses kept as
 * rows of the "addresses" table. Adding and updating both run through fill, which checks the
 * required fields, copies the FIELDS keys from the call and settles the default flag through
 * makeDefault. Update, delete and set-default first run through own, which fails unless the row
 * belongs to the caller. The three area lists share areas, which tells a row's level from the
 * codes it carries.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stands in for the server's address/ endpoints: each user's delivery addresses (one default per
 * user) and the province / city / district lists. Tables: addresses, areas (seeded; a province has
 * code_p, a city code_p and code_c, a district code_c and code_a).
 */
class AddressApi {
    /**
     * fill writes each of these keys on every add and update, so an update overwrites all of them,
     * not only the ones sent. customerId is not among them, so an update never moves an address to
     * another user.
     */
    private static final String[] FIELDS = {"receiver", "province", "city", "area", "mobilePhone", "address",
            "fixedTelephone", "deliveryTime", "provinceName", "cityName", "areaName"};

    static void register(ServerStub s) {
        s.on("address/selectReceiveAddressListByUserId", c -> {
            String me = c.userId();
            JsonArray list = new JsonArray();
            for (JsonObject row : s.table("addresses")) {
                if (ServerStub.str(row, "customerId").equals(me)) {
                    list.add(row);
                }
            }
            return list;
        });

        s.on("address/addReceiveAddress", c -> {
            JsonObject row = new JsonObject();
            // customerId goes in before fill because makeDefault finds the caller's other
            // addresses by this field.
            row.addProperty("customerId", c.userId());
            fill(s, c, row);
            s.insert("addresses", row);
            c.msg = "添加成功";
            return row;
        });

        s.on("address/updateReceiveAddressById", c -> {
            JsonObject row = own(s, c);
            fill(s, c, row);
            c.msg = "修改成功";
            return row;
        });

        s.on("address/deleteAddressById", c -> {
            // own has already thrown for an unknown or foreign id, so remove always gets a stored
            // row. When the default address is deleted, no other one is made default.
            s.table("addresses").remove(own(s, c));
            c.msg = "删除成功";
            return null;
        });

        s.on("address/setDefaultAddressById", c -> {
            makeDefault(s, own(s, c));
            c.msg = "设置成功";
            return null;
        });

        s.open("address/selectProvinceList", c -> areas(s, null, null, "code_p"));
        s.open("address/selectCityList", c -> areas(s, "code_p", c.str("code_p"), "code_c"));
        s.open("address/selectAreaList", c -> areas(s, "code_c", c.str("code_c"), "code_a"));
    }

    /** The caller's address named by "id". */
    private static JsonObject own(ServerStub s, ServerStub.Call c) throws ServerStub.Failure {
        JsonObject row = s.find("addresses", "id", c.str("id"));
        if (row == null || !ServerStub.str(row, "customerId").equals(c.userId())) {
            throw new ServerStub.Failure("地址不存在");
        }
        return row;
    }

    private static void fill(ServerStub s, ServerStub.Call c, JsonObject row) throws ServerStub.Failure {
        if (c.str("receiver").isEmpty() || c.str("mobilePhone").isEmpty() || c.str("province").isEmpty()
                || c.str("address").isEmpty()) {
            throw new ServerStub.Failure("请完善收货地址");
        }
        for (String key : FIELDS) {
            row.addProperty(key, c.str(key));
        }
        // Only "1" makes this row the default; any other value, or none, writes "0", so an update
        // without isDefault "1" clears the flag on that row.
        if ("1".equals(c.str("isDefault"))) {
            makeDefault(s, row);
        } else {
            row.addProperty("isDefault", "0");
        }
    }

    private static void makeDefault(ServerStub s, JsonObject chosen) {
        // The owner's addresses are all reset first, the chosen one too if it is already stored,
        // and only then is the chosen row set to "1".
        for (JsonObject row : s.table("addresses")) {
            if (ServerStub.str(row, "customerId").equals(ServerStub.str(chosen, "customerId"))) {
                row.addProperty("isDefault", "0");
            }
        }
        chosen.addProperty("isDefault", "1");
    }

    /** Areas of the level that ownKey names (a row's level is its deepest code) under parentCode. */
    private static JsonArray areas(ServerStub s, String parentKey, String parentCode, String ownKey) {
        JsonArray list = new JsonArray();
        for (JsonObject row : s.table("areas")) {
            // Example: a row with code_c and code_a is at level code_a, so selectAreaList lists it
            // when its code_c equals the code_c sent. For provinces, parentKey is null, which
            // skips the parent test.
            String level = row.has("code_a") ? "code_a" : row.has("code_c") ? "code_c" : "code_p";
            if (level.equals(ownKey) && (parentKey == null || ServerStub.str(row, parentKey).equals(parentCode))) {
                list.add(row);
            }
        }
        return list;
    }
}
