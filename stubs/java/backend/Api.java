// Stand-in for the app's two servers (REST backend and javaApi server): what each call does.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static backend.Store.bool;
import static backend.Store.empty;
import static backend.Store.has;
import static backend.Store.intOrNull;
import static backend.Store.num;
import static backend.Store.page;
import static backend.Store.str;

/**
 * Stand-in for the app's REST backend (every path of ApiService: api/User, api/ShortMessage,
 * api/services/app/...) and for its javaApi server (javaApi/getArticleList, getArticleDetail,
 * addEvent): what each call checks, stores and answers. Answers are the "result" part of the
 * envelope, in the shapes the app's beans read; a refusal is a {@link Refused} with the text that
 * goes into the envelope's error.message. Image addresses are kept as "{base}/path" and get the
 * server's address when they are sent.
 */
final class Api {

    /** A call the server turns down; its message is shown to the user. */
    static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private static final String[] STATUS_NAMES = {
            "新建", "待调解", "调解中", "调解成功", "协议已签订", "协议已履行", "已归档", "调解失败"};

    private final Store db;
    private final Random random = new Random();

    Api(Store db) {
        this.db = db;
    }

    /**
     * Runs one call. path: lower case, without the leading "/"; body: the JSON body, or the query
     * parameters of a GET. Returns the result (JsonNull for none), or null when no such path.
     */
    JsonElement call(String path, JsonObject b) {
        String p = path.startsWith("api/services/app/") ? path.substring("api/services/app/".length()) : path;
        switch (p) {
            // 账号
            case "api/user": return register(b);
            case "api/shortmessage": return sendCode(b);
            case "userlink/login": return login(b);
            case "profile/changepasswordapp": return changePassword(user(num(b, "userId", num(b, "id", 0))), b);
            case "profile/changepasswordbyusernameapp": return changePassword(userByPhone(str(b, "userName")), b);
            case "profile/updateprofilepictureapp": return updatePicture(b);
            case "user/getusersgyuseridapp": return publicUser(user(num(b, "userId", num(b, "id", 0))));
            case "user/getpagedusersappasync": return contacts(b);
            case "versionapp/getversionappforeditasync": return version();
            case "area/getareabylevelasync": return areas(b);
            // 矛盾纠纷
            case "disputetype/getalldisputetypelist": return items(db.list("disputeTypes"));
            case "disputeinformation/getalldissourcelist": return array(db.list("disSources"));
            case "disputeinformation/getalldisurgencylist": return array(db.list("disUrgencies"));
            case "disputeinformation/createdisputeinformationiosasync": return createDispute(b);
            case "disputeinformation/getpageddisputeinformationsiosasync": return disputes(b);
            case "disputeinformation/getdisputeinformationforappeditasync": return disputeView(dispute(b));
            case "disputeinformation/mediationios": return mediation(b);
            case "disputeinformation/fenliuios": return fenLiu(b);
            case "disputeinformation/refuseios": return move(b, "撤单", 7, "已撤单", 0, 1, 2);
            case "disputeinformation/suggessios": return suggest(b);
            case "disputeinformation/successios": return move(b, "结案", 3, "调解成功", 2);
            case "disputeinformation/failios": return move(b, "驳回", 7, "调解失败", 2);
            case "disputeinformation/uploadagreementios": return uploadAgreement(b);
            case "disputeinformation/performios": return move(b, "履行协议", 5, "协议已履行", 4);
            case "disputeinformation/unfulfilledios": return move(b, "登记无法履行", 7, "协议未履行", 4);
            case "disputeinformation/confirmios": return confirm(b);
            case "disputeinformation/deletedisputeinformationiosasync": return delete("disputes", b, "纠纷不存在");
            // 人口
            case "basicperson/createbasicpersonappasync": return personView(savePerson(new JsonObject(), b));
            case "basicperson/updatebasicpersonappasync": return personView(savePerson(record("persons", b, "人员不存在"), b));
            case "basicperson/createorupdatebasicpersonappasync": return createOrUpdatePerson(b);
            case "basicperson/deletebasicpersonappasync": return delete("persons", b, "人员不存在");
            case "basicperson/getbasicpersonforeditappasync": return wrap("basicPerson", personView(record("persons", b, "人员不存在")));
            case "basicperson/getpagedbasicpersonsappasync": return persons("persons", b);
            // 特殊人群
            case "specialperson/getallspeculturelist": return array(db.list("cultures"));
            case "specialperson/getallspehealthlist": return array(db.list("healths"));
            case "specialperson/getallspenationlist": return array(db.list("nations"));
            case "specialperson/getallspepoliticslist": return array(db.list("politics"));
            case "specialperson/createspecialpersonappasync": return personView(saveSpecial(new JsonObject(), b));
            case "specialperson/updatespecialpersonappasync": return personView(saveSpecial(record("specialPersons", b, "人员不存在"), b));
            case "specialperson/deletespecialpersonappasync": return delete("specialPersons", b, "人员不存在");
            case "specialperson/getspecialpersonforeditappasync": return wrap("specialPerson", personView(record("specialPersons", b, "人员不存在")));
            case "specialperson/getpagedspecialpersonsappasync": return persons("specialPersons", b);
            // 报警、上报
            case "callcategory/getcallcategorysappasync": return array(db.list("callCategories"));
            case "callpolice/createcallpoliceappasync": return saveAlarm(new JsonObject(), b);
            case "callpolice/createorupdatecallpoliceappasync": return createOrUpdateAlarm(b);
            case "massreport/createmassreportappasync": return massReport(b);
            // 消息、动态、法规、文章
            case "notification/getpagednotificationappasync": return notifications(b);
            case "article/getpagedarticlesappasync": return dynamics(b);
            case "article/getarticleforeditappasync": return record("dynamics", b, "动态不存在").deepCopy();
            case "lawsregulations/getpagedlawsregulationssappasync": return list("laws", b);
            case "lawsregulations/getlawsregulationsforeditappasync": return record("laws", b, "法规不存在").deepCopy();
            case "javaapi/getarticlelist": return articles(b);
            case "javaapi/getarticledetail": return article(b);
            default: return null;
        }
    }

    // ------------------------------------------------------------------ 账号

    private JsonElement sendCode(JsonObject b) {
        String phone = str(b, "mobiles");
        if (empty(phone) || !phone.trim().matches("1\\d{10}")) {
            throw new Refused("手机号格式不正确");
        }
        phone = phone.trim();
        removeCodes(phone);
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        JsonObject rec = new JsonObject();
        rec.addProperty("phone", phone);
        rec.addProperty("code", code);
        db.insert("smsCodes", rec);
        // the code goes out by SMS only; the answer does not carry it
        return JsonNull.INSTANCE;
    }

    private void removeCodes(String phone) {
        List<JsonObject> codes = db.list("smsCodes");
        for (int i = codes.size() - 1; i >= 0; i--) {
            if (phone.equals(str(codes.get(i), "phone"))) {
                codes.remove(i);
            }
        }
    }

    private JsonElement register(JsonObject b) {
        String name = str(b, "name");
        String phone = str(b, "phoneNumber");
        String code = str(b, "code");
        String password = str(b, "password");
        if (empty(name)) {
            throw new Refused("请输入真实姓名");
        }
        if (empty(phone)) {
            throw new Refused("请输入手机号");
        }
        if (empty(password)) {
            throw new Refused("请输入密码");
        }
        if (userByPhoneOrNull(phone) != null) {
            throw new Refused("该手机号已注册");
        }
        JsonObject sent = null;
        for (JsonObject c : db.list("smsCodes")) {
            if (phone.equals(str(c, "phone"))) {
                sent = c;
            }
        }
        if (sent == null || empty(code) || !code.trim().equals(str(sent, "code"))) {
            throw new Refused("验证码不正确");
        }
        int town = num(b, "townID", 0);
        int area = num(b, "areaID", 0);
        int village = num(b, "villageID", 0);
        if (town == 0 || area == 0 || village == 0) {
            throw new Refused("请选择乡镇、社区和村居");
        }
        checkArea(town);
        checkArea(area);
        checkArea(village);
        removeCodes(phone);
        JsonObject u = new JsonObject();
        u.addProperty("name", name.trim());
        u.addProperty("phoneNumber", phone);
        u.addProperty("password", password);
        u.addProperty("townID", town);
        u.addProperty("areaID", area);
        u.addProperty("villageID", village);
        u.addProperty("imageUrl", "");
        u.addProperty("roleName", "群众");
        u.addProperty("userType", 0);
        u.addProperty("cameraID", "");
        u.addProperty("monitorUserId", "");
        u.addProperty("monitorPwd", "");
        return publicUser(db.insert("users", u));
    }

    /** Answer of Login: LoginUserInfoBean {code, message, result}; a refusal is code "Error" with its message. */
    private JsonElement login(JsonObject b) {
        String phone = str(b, "phoneNumber");
        String password = str(b, "password");
        JsonObject answer = new JsonObject();
        JsonObject u = empty(phone) ? null : userByPhoneOrNull(phone);
        if (u == null) {
            answer.addProperty("code", "Error");
            answer.addProperty("message", "该手机号未注册");
            answer.add("result", JsonNull.INSTANCE);
        } else if (password == null || !password.equals(str(u, "password"))) {
            answer.addProperty("code", "Error");
            answer.addProperty("message", "密码错误");
            answer.add("result", JsonNull.INSTANCE);
        } else {
            if (!empty(str(b, "clientid"))) {
                u.addProperty("clientid", str(b, "clientid"));
            }
            u.addProperty("lastLoginTime", Store.now());
            JsonObject info = u.deepCopy();
            info.remove("password");
            info.remove("clientid");
            addAreaTitles(info);
            answer.addProperty("code", "Success");
            answer.addProperty("message", "登录成功");
            answer.add("result", info);
        }
        return answer;
    }

    /**
     * ChangePasswordApp (userId, currentPassword) and ChangePasswordByUserNameApp (userName = phone,
     * code = the SMS code last sent to that phone, used up by the change).
     */
    private JsonElement changePassword(JsonObject u, JsonObject b) {
        String newPassword = str(b, "newPassword");
        if (empty(newPassword)) {
            throw new Refused("请输入新密码");
        }
        if (has(b, "userName")) {
            String phone = str(u, "phoneNumber");
            JsonObject sent = null;
            for (JsonObject c : db.list("smsCodes")) {
                if (phone.equals(str(c, "phone"))) {
                    sent = c;
                }
            }
            if (sent == null || empty(str(b, "code")) || !str(b, "code").trim().equals(str(sent, "code"))) {
                throw new Refused("验证码不正确");
            }
            removeCodes(phone);
        } else if (!has(b, "currentPassword") || !str(b, "currentPassword").equals(str(u, "password"))) {
            throw new Refused("原始密码错误");
        }
        u.addProperty("password", newPassword.trim());
        return JsonNull.INSTANCE;
    }

    private JsonElement updatePicture(JsonObject b) {
        JsonObject u = user(num(b, "userID", 0));
        JsonObject f = db.find("files", num(b, "fileID", 0));
        if (f == null) {
            throw new Refused("文件不存在");
        }
        u.addProperty("profilePictureId", num(f, "id", 0));
        u.addProperty("imageUrl", "{base}/" + str(f, "filePath"));
        return new JsonPrimitive(str(u, "imageUrl"));
    }

    /** The registered users other than the caller, by id. */
    private JsonElement contacts(JsonObject b) {
        int self = num(b, "userId", 0);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject u : db.list("users")) {
            if (num(u, "id", 0) != self) {
                all.add(publicUser(u));
            }
        }
        return page(all, b);
    }

    private JsonObject publicUser(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "phoneNumber", "imageUrl", "townID", "areaID", "villageID", "roleName"}) {
            if (u.has(k)) {
                o.add(k, u.get(k));
            }
        }
        addAreaTitles(o);
        return o;
    }

    private JsonObject user(int id) {
        JsonObject u = db.find("users", id);
        if (u == null) {
            throw new Refused("用户不存在");
        }
        return u;
    }

    private JsonObject userByPhone(String phone) {
        JsonObject u = empty(phone) ? null : userByPhoneOrNull(phone);
        if (u == null) {
            throw new Refused("用户不存在");
        }
        return u;
    }

    private JsonObject userByPhoneOrNull(String phone) {
        for (JsonObject u : db.list("users")) {
            if (phone.trim().equals(str(u, "phoneNumber"))) {
                return u;
            }
        }
        return null;
    }

    private JsonElement version() {
        JsonObject latest = null;
        for (JsonObject v : db.list("versions")) {
            if (latest == null || num(v, "versionCode", 0) > num(latest, "versionCode", 0)) {
                latest = v;
            }
        }
        if (latest == null) {
            throw new Refused("暂无版本信息");
        }
        return latest.deepCopy();
    }

    // ------------------------------------------------------------------ 区域

    /** The children of area id (0: the towns), after a "请选择" entry with id 0. */
    private JsonElement areas(JsonObject b) {
        int parent = num(b, "id", 0);
        if (parent != 0) {
            checkArea(parent);
        }
        JsonArray items = new JsonArray();
        JsonObject choose = new JsonObject();
        choose.addProperty("id", 0);
        choose.addProperty("title", "请选择");
        items.add(choose);
        for (JsonObject a : db.list("areas")) {
            if (num(a, "parentId", 0) == parent) {
                items.add(a.deepCopy());
            }
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }

    private void checkArea(int id) {
        if (db.find("areas", id) == null) {
            throw new Refused("区域不存在");
        }
    }

    private String areaTitle(int id) {
        JsonObject a = db.find("areas", id);
        return a == null ? "" : str(a, "title");
    }

    private void addAreaTitles(JsonObject o) {
        o.addProperty("townTitle", areaTitle(num(o, "townID", 0)));
        o.addProperty("areaTitle", areaTitle(num(o, "areaID", 0)));
        o.addProperty("villageTitle", areaTitle(num(o, "villageID", 0)));
    }

    // ------------------------------------------------------------------ 矛盾纠纷

    private JsonElement createDispute(JsonObject b) {
        JsonObject u = user(num(b, "userID", 0));
        if (db.find("disputeTypes", num(b, "disputeTypeID", 0)) == null) {
            throw new Refused("纠纷类型不存在");
        }
        if (byValue("disSources", str(b, "sourceID")) == null) {
            throw new Refused("事件来源不存在");
        }
        if (byValue("disUrgencies", str(b, "urgencyID")) == null) {
            throw new Refused("紧急程度不存在");
        }
        if (empty(str(b, "phone"))) {
            throw new Refused("请输入手机号");
        }
        Integer involve = intOrNull(b, "involveNum");
        if (involve == null) {
            throw new Refused("人数只能是数字");
        }
        JsonObject d = new JsonObject();
        for (String k : new String[]{"sourceID", "disputeTypeID", "urgencyID", "townID", "areaID", "villageID"}) {
            d.addProperty(k, num(b, k, 0));
        }
        d.addProperty("userID", num(u, "id", 0));
        d.addProperty("uploadName", empty(str(b, "uploadName")) ? str(u, "name") : str(b, "uploadName"));
        for (String k : new String[]{"party", "phone", "eventAddress", "eventDesc", "xPoint", "yPoint"}) {
            d.addProperty(k, empty(str(b, k)) ? "" : str(b, k));
        }
        d.addProperty("involveNum", involve);
        d.addProperty("evidence", "");
        d.addProperty("agreement", "");
        d.addProperty("imgUrl", "");
        d.addProperty("fileID", 0);
        d.addProperty("suggestionDesc", "");
        d.addProperty("handleTownID", num(b, "townID", 0));
        d.addProperty("processContent", "");
        setStatus(d, 0, STATUS_NAMES[0]);
        return disputeView(db.insert("disputes", d));
    }

    /** The caller's disputes, newest first, paged by skipCount / maxResultCount. */
    private JsonElement disputes(JsonObject b) {
        int userId = num(user(num(b, "userID", 0)), "id", 0);
        String name = str(b, "uploadName");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject d : db.list("disputes")) {
            if (num(d, "userID", 0) == userId && (empty(name) || str(d, "uploadName").contains(name.trim()))) {
                all.add(d);
            }
        }
        Collections.sort(all, Store.NEWEST_FIRST);
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject d : all) {
            views.add(disputeView(d));
        }
        return page(views, b);
    }

    private JsonObject dispute(JsonObject b) {
        return record("disputes", b, "纠纷不存在");
    }

    private JsonObject disputeView(JsonObject d) {
        JsonObject o = d.deepCopy();
        addAreaTitles(o);
        JsonObject type = db.find("disputeTypes", num(d, "disputeTypeID", 0));
        o.addProperty("disputeTypeTitle", type == null ? "" : str(type, "title"));
        JsonObject source = byValue("disSources", str(d, "sourceID"));
        o.addProperty("sourceTitle", source == null ? "" : str(source, "name"));
        JsonObject urgency = byValue("disUrgencies", str(d, "urgencyID"));
        o.addProperty("urgencyTitle", urgency == null ? "" : str(urgency, "name"));
        // 超期: 30 天仍未归档或终止
        boolean open = num(d, "status", 0) < 6;
        LocalDateTime created = LocalDateTime.parse(str(d, "creationTime"), Store.TIME);
        o.addProperty("chaoQi", open && Duration.between(created, LocalDateTime.now()).toDays() > 30 ? "是" : "否");
        return o;
    }

    private void setStatus(JsonObject d, int status, String name) {
        d.addProperty("status", status);
        d.addProperty("currentProcessName", name);
        String log = str(d, "processContent");
        d.addProperty("processContent", (empty(log) ? "" : log + "\n") + Store.now().replace('T', ' ') + " " + name);
    }

    /** Moves a dispute that is in one of the from states to the given state. */
    private JsonElement move(JsonObject b, String action, int to, String name, int... from) {
        JsonObject d = dispute(b);
        int status = num(d, "status", 0);
        boolean allowed = false;
        for (int f : from) {
            allowed |= f == status;
        }
        if (!allowed) {
            throw new Refused("当前状态(" + str(d, "currentProcessName") + ")不能" + action);
        }
        setStatus(d, to, name);
        return JsonNull.INSTANCE;
    }

    /** 新建 -> 待调解 (after create), 待调解 -> 调解中 (from the list). */
    private JsonElement mediation(JsonObject b) {
        JsonObject d = dispute(b);
        if (num(d, "status", 0) == 0) {
            return move(b, "调解", 1, STATUS_NAMES[1], 0);
        }
        return move(b, "调解", 2, STATUS_NAMES[2], 1);
    }

    /** 分流: hands the dispute to another town (handleTownID), waiting for mediation there. */
    private JsonElement fenLiu(JsonObject b) {
        JsonObject d = dispute(b);
        int town = num(b, "handleTownID", num(d, "handleTownID", 0));
        checkArea(town);
        move(b, "分流", 1, "已分流", 0, 1);
        d.addProperty("handleTownID", town);
        return JsonNull.INSTANCE;
    }

    /** 调解意见: kept while the dispute is being mediated; the state stays. */
    private JsonElement suggest(JsonObject b) {
        JsonObject d = dispute(b);
        if (num(d, "status", 0) != 2) {
            throw new Refused("当前状态(" + str(d, "currentProcessName") + ")不能提出调解意见");
        }
        d.addProperty("suggestionDesc", empty(str(b, "suggestionDesc")) ? "" : str(b, "suggestionDesc"));
        return JsonNull.INSTANCE;
    }

    private JsonElement uploadAgreement(JsonObject b) {
        JsonObject d = dispute(b);
        String text = str(b, "agreement");
        if (empty(text)) {
            throw new Refused("请输入协议内容");
        }
        int fileId = num(b, "fileID", 0);
        JsonObject f = fileId == 0 ? null : db.find("files", fileId);
        if (fileId != 0 && f == null) {
            throw new Refused("文件不存在");
        }
        move(b, "上传协议", 4, STATUS_NAMES[4], 3);
        d.addProperty("agreement", text.trim());
        d.addProperty("fileID", fileId);
        d.addProperty("imgUrl", f == null ? "" : "{base}/" + str(f, "filePath"));
        return JsonNull.INSTANCE;
    }

    /** 结案归档; a filing remark (suggestionDesc) replaces the kept one. */
    private JsonElement confirm(JsonObject b) {
        move(b, "归档", 6, STATUS_NAMES[6], 5);
        if (!empty(str(b, "suggestionDesc"))) {
            dispute(b).addProperty("suggestionDesc", str(b, "suggestionDesc").trim());
        }
        return JsonNull.INSTANCE;
    }

    private JsonObject byValue(String kind, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : db.list(kind)) {
            if (value.trim().equals(str(o, "value"))) {
                return o;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ 人口、特殊人群

    private JsonObject savePerson(JsonObject p, JsonObject b) {
        if (empty(str(b, "name"))) {
            throw new Refused("请输入姓名");
        }
        Integer total = intOrNull(b, "totalPopulation");
        if (total == null) {
            throw new Refused("人数只能是数字");
        }
        int parent = empty(str(b, "parentID")) ? 0 : num(b, "parentID", -1);
        if (parent < 0 || (parent > 0 && db.find("persons", parent) == null)) {
            throw new Refused("户主不存在");
        }
        for (String k : new String[]{"name", "idCard", "relationship", "industry", "contractField",
                "responsibilityField", "houseNumber", "building", "bungalow", "politics"}) {
            p.addProperty(k, empty(str(b, k)) ? "" : str(b, k));
        }
        for (String k : new String[]{"sex", "isMartyr", "isallowance", "isLonely", "iselderly", "isFiveGuarantees"}) {
            p.addProperty(k, bool(b, k));
        }
        for (String k : new String[]{"townID", "areaID", "villageID"}) {
            p.addProperty(k, num(b, k, 0));
        }
        p.addProperty("totalPopulation", total);
        p.addProperty("parentID", p.has("id") ? num(p, "parentID", 0) : parent);
        return p.has("id") ? p : db.insert("persons", p);
    }

    private JsonElement createOrUpdatePerson(JsonObject b) {
        int id = num(b, "id", 0);
        JsonObject p = savePerson(id == 0 ? new JsonObject() : record("persons", b, "人员不存在"), b);
        return new JsonPrimitive(String.valueOf(num(p, "id", 0)));
    }

    private JsonObject saveSpecial(JsonObject p, JsonObject b) {
        if (empty(str(b, "name"))) {
            throw new Refused("请输入姓名");
        }
        if (num(b, "personTypeID", 0) <= 0) {
            throw new Refused("人员类型不能为空");
        }
        for (String k : new String[]{"name", "phone", "idCard", "nation", "health", "culture", "politics", "address"}) {
            p.addProperty(k, empty(str(b, k)) ? "" : str(b, k));
        }
        for (String k : new String[]{"personTypeID", "townID", "areaID", "villageID"}) {
            p.addProperty(k, num(b, k, 0));
        }
        p.addProperty("sex", bool(b, "sex"));
        return p.has("id") ? p : db.insert("specialPersons", p);
    }

    private JsonObject personView(JsonObject p) {
        JsonObject o = p.deepCopy();
        addAreaTitles(o);
        return o;
    }

    /**
     * Records of every town, which the create forms all offer, for a known caller, newest first; name: a
     * keyword in the name or the id card number; PersonTypeID (special persons): one type.
     */
    private JsonElement persons(String kind, JsonObject b) {
        user(num(b, "userID", 0));
        String key = str(b, "name");
        int type = num(b, "personTypeID", 0);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : db.list(kind)) {
            boolean match = empty(key) || str(p, "name").contains(key.trim()) || str(p, "idCard").contains(key.trim());
            boolean ofType = type == 0 || num(p, "personTypeID", 0) == type;
            if (match && ofType) {
                all.add(personView(p));
            }
        }
        Collections.sort(all, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject c) {
                return Integer.compare(num(c, "id", 0), num(a, "id", 0));
            }
        });
        return page(all, b);
    }

    // ------------------------------------------------------------------ 报警、上报

    /** An alarm carries a text (remarks) or an uploaded file (fileID), or both. */
    private JsonElement saveAlarm(JsonObject a, JsonObject b) {
        JsonObject u = user(num(b, "creatorUserId", 0));
        if (db.find("callCategories", num(b, "callTypeID", 0)) == null) {
            throw new Refused("报警类型不存在");
        }
        int fileId = num(b, "fileID", 0);
        JsonObject f = fileId == 0 ? null : db.find("files", fileId);
        if (fileId != 0 && f == null) {
            throw new Refused("文件不存在");
        }
        if (f == null && empty(str(b, "remarks"))) {
            throw new Refused("报警内容不能为空");
        }
        for (String k : new String[]{"xPoint", "yPoint", "address", "remarks"}) {
            a.addProperty(k, empty(str(b, k)) ? "" : str(b, k));
        }
        a.addProperty("callTypeID", num(b, "callTypeID", 0));
        a.addProperty("creatorUserId", num(u, "id", 0));
        a.addProperty("fileID", fileId);
        a.addProperty("filePath", f == null ? "" : str(f, "filePath"));
        if (!a.has("id")) {
            a.addProperty("status", 0);
            db.insert("alarms", a);
        }
        return a.deepCopy();
    }

    private JsonElement createOrUpdateAlarm(JsonObject b) {
        int id = num(b, "id", 0);
        JsonElement a = saveAlarm(id == 0 ? new JsonObject() : record("alarms", b, "警情不存在"), b);
        return new JsonPrimitive(String.valueOf(num(a.getAsJsonObject(), "id", 0)));
    }

    private JsonElement massReport(JsonObject b) {
        JsonObject u = user(num(b, "userId", 0));
        if (empty(str(b, "telephone"))) {
            throw new Refused("请输入手机号");
        }
        if (empty(str(b, "reportContent"))) {
            throw new Refused("请输入描述信息");
        }
        if (num(b, "reportType", 0) <= 0) {
            throw new Refused("上报类型不能为空");
        }
        JsonObject r = new JsonObject();
        r.addProperty("userId", num(u, "id", 0));
        r.addProperty("telephone", str(b, "telephone"));
        r.addProperty("reportContent", str(b, "reportContent"));
        for (String k : new String[]{"reportType", "townID", "areaID", "villageID"}) {
            r.addProperty(k, num(b, k, 0));
        }
        r.addProperty("status", 0);
        return db.insert("massReports", r).deepCopy();
    }

    /** javaApi/addEvent (form: userId, describe); answers {code, msg}, code 0 when stored. */
    JsonObject addEvent(Map<String, String> form) {
        JsonObject answer = new JsonObject();
        Integer userId = null;
        try {
            userId = Integer.valueOf(String.valueOf(form.get("userId")).trim());
        } catch (NumberFormatException e) {
            // not a number: no such user
        }
        String describe = form.get("describe");
        if (userId == null || db.find("users", userId) == null) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", "用户不存在，请先登录");
        } else if (empty(describe)) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", "请填写详细描述");
        } else {
            JsonObject e = new JsonObject();
            e.addProperty("userId", userId);
            e.addProperty("describe", describe.trim());
            e.addProperty("status", 0);
            db.insert("events", e);
            answer.addProperty("code", 0);
            answer.addProperty("msg", "提交成功");
            JsonObject data = new JsonObject();
            data.addProperty("id", num(e, "id", 0));
            answer.add("data", data);
        }
        return answer;
    }

    // ------------------------------------------------------------------ 文件

    /** api/File: stores the bytes under Upload/; answers {fileID, filePath, fileName}. */
    JsonElement upload(String fileName, String contentType, byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            throw new Refused("请选择要上传的文件");
        }
        String name = empty(fileName) ? "file" : fileName.replaceAll(".*[/\\\\]", "");
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot).toLowerCase(Locale.ROOT);
        JsonObject f = new JsonObject();
        f.addProperty("fileName", name);
        f.addProperty("contentType", contentType == null ? "" : contentType);
        f.addProperty("size", bytes.length);
        db.insert("files", f);
        String path = "Upload/" + Store.now().replaceAll("[^0-9]", "") + "_" + num(f, "id", 0) + ext;
        f.addProperty("filePath", path);
        db.putFile(path, bytes);
        JsonObject o = new JsonObject();
        o.addProperty("fileID", num(f, "id", 0));
        o.addProperty("filePath", path);
        o.addProperty("fileName", name);
        return o;
    }

    // ------------------------------------------------------------------ 消息、动态、法规、文章

    private JsonElement notifications(JsonObject b) {
        int userId = num(b, "userID", 0);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject n : db.list("notifications")) {
            int to = num(n, "userId", 0);
            if (to == 0 || to == userId) {
                all.add(n.deepCopy());
            }
        }
        Collections.sort(all, Store.NEWEST_FIRST);
        return page(all, b);
    }

    /** isSlide "true": only the banner ones. */
    private JsonElement dynamics(JsonObject b) {
        boolean slides = "true".equalsIgnoreCase(str(b, "isSlide"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject d : db.list("dynamics")) {
            if (!slides || bool(d, "isSlide")) {
                all.add(summary(d));
            }
        }
        Collections.sort(all, Store.NEWEST_FIRST);
        return page(all, b);
    }

    private JsonElement list(String kind, JsonObject b) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject d : db.list(kind)) {
            all.add(summary(d));
        }
        Collections.sort(all, Store.NEWEST_FIRST);
        return page(all, b);
    }

    private JsonElement articles(JsonObject b) {
        int type = articleType(b);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject d : db.list("articles")) {
            if (num(d, "type", 0) == type) {
                all.add(summary(d));
            }
        }
        Collections.sort(all, Store.NEWEST_FIRST);
        return page(all, b);
    }

    private JsonElement article(JsonObject b) {
        int type = articleType(b);
        JsonObject d = db.find("articles", num(b, "id", 0));
        if (d == null || num(d, "type", 0) != type) {
            throw new Refused("文章不存在");
        }
        return d.deepCopy();
    }

    private int articleType(JsonObject b) {
        int type = num(b, "type", 0);
        if (type < 1 || type > 5) {
            throw new Refused("文章类型不正确");
        }
        return type;
    }

    /** A list row: the record without its content. */
    private JsonObject summary(JsonObject d) {
        JsonObject o = d.deepCopy();
        o.remove("content");
        return o;
    }

    // ------------------------------------------------------------------ 共用

    private JsonObject record(String kind, JsonObject b, String missing) {
        JsonObject o = db.find(kind, num(b, "id", 0));
        if (o == null) {
            throw new Refused(missing);
        }
        return o;
    }

    private JsonElement delete(String kind, JsonObject b, String missing) {
        if (!db.remove(kind, num(b, "id", 0))) {
            throw new Refused(missing);
        }
        return JsonNull.INSTANCE;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject items(List<JsonObject> list) {
        return wrap("items", array(list));
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o.deepCopy());
        }
        return a;
    }
}
