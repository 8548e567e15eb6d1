// Part of the stand-in for the app's backend (see StubServer): the data held in memory (seeded from
// stubs/server/seed.json, then whatever the app posts), SMS codes, sign-in tokens, uploaded files, and the
// views that turn stored records into the JSON the app's beans read.
package stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

abstract class Store {
    static final ObjectMapper JSON = new ObjectMapper();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Chinese labels of the enum constants; "Type.NAME" where one name has two meanings. */
    private static final Map<String, String> LABELS = new HashMap<>();

    static {
        String s = "NOT_PAY=未付款,PREPAY_PAID=已付定金,CANCELED=已取消,APPLY_REFUND=退款,SUCCESSFUL=交易成功,"
                + "PREPARE_FOR_SUBMISSION=未提交,WAIT_FOR_REIVEW=待审核,WAIT_FOR_DETECT=待检测,REJECT=审核失败,"
                + "ON_SHELVES=售卖中,OFF_SHELVES=已下架,SOLD=已售出,PREORDER=已预订,PERSONAL=个人车源,DEALER=商家车源,"
                + "PLATFORM=平台车源,UNCHANGED=一口价,CHANGEABLE=可以砍价,AT=自动,MT=手动,REGULAR_4S=4S店定期,"
                + "UN_REGULAR_4S=4S店非定期,NONE=无,LOCAL=到店提车,DISTANCE=异地提车,ALIPAY=支付宝,WECHAT=微信,"
                + "MALE=男,FEMALE=女,NOT_AUTH=未认证,WAIT_AUTH=已提交，等待审核,AUTH_SUCCESS=认证成功,"
                + "AUTH_FAILURE=认证失败,IN_DRAFT=起草中,START_SIGNATURE=开始签署,FINISH_SIGNATURE=签署完成,"
                + "CANCELLED_SIGNATURE=取消签署,EXPIRATION=合同过期,WAIT_FOR_CONFIRM=待确认,WAIT_FOR_REVIEW=待核保,"
                + "WAIT_FOR_PAY=待支付,WAIT_FOR_TICKET=待出单,CANCELLED=已取消,qa.SUCCESSFUL=投保成功,"
                + "THREE_PART_REPAIR=三大件保修,ALL_REPAIR=整车保修,ALL_THREE_GUARANTEES=整车三包,UNCOMMITTED=未提交,"
                + "COMMITTED=待结算,CLEARING=已结算,settle.REJECT=驳回,REFUND=退款,SETTLEMENT=结算,"
                + "VEHICLE_USED=二手车,VEHICLE_NEW=新车";
        for (String kv : s.split(",")) LABELS.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
    }

    final Map<String, List<M>> db = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, M> sms = new HashMap<>();
    final Map<String, String> lastCode = new HashMap<>();
    final Map<String, String> verified = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Set<String> seen = new HashSet<>();

    // ---- the store ----

    @SuppressWarnings("unchecked")
    void load(File seed) throws Exception {
        Map<String, Object> root = JSON.readValue(seed, Map.class);
        root.forEach((k, v) -> db.put(k, (List<M>) convert(k, v)));
    }

    /** Seed JSON to records: objects become M, whole numbers Long, "yyyy-MM-dd[ HH:mm]" under *Time/birthday epoch ms. */
    @SuppressWarnings("unchecked")
    private static Object convert(String key, Object v) {
        if (v instanceof Map) {
            M m = new M();
            ((Map<String, Object>) v).forEach((k, x) -> m.put(k, convert(k, x)));
            return m;
        }
        if (v instanceof List) return ((List<Object>) v).stream().map(x -> convert(key, x)).collect(Collectors.toList());
        if (v instanceof Integer) return ((Integer) v).longValue();
        if (v instanceof String && (key.endsWith("Time") || key.equals("birthday")) && ((String) v).matches("\\d{4}-\\d\\d-\\d\\d.*"))
            return date((String) v);
        return v;
    }

    static Long date(String s) {
        try {
            return new SimpleDateFormat(s.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(s.replace('/', '-')).getTime();
        } catch (ParseException e) {
            throw Req.fail(2001, "日期格式错误");
        }
    }

    List<M> t(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    Stream<M> where(String table, String key, Object v) {
        return t(table).stream().filter(m -> m.is(key, v));
    }

    M find(String table, String key, Object v) {
        return v == null ? null : where(table, key, v).findFirst().orElse(null);
    }

    M get(String table, String key, Object v) {
        M m = find(table, key, v);
        if (m == null) throw Req.fail(2004, "数据不存在");
        return m;
    }

    /** Stores m under the next free number in key (ids of one table never repeat). */
    M insert(String table, String key, M m) {
        long id = t(table).stream().mapToLong(x -> x.lng(key)).max().orElse(0) + 1;
        m.put(key, id);
        t(table).add(m);
        return m;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String orderNo(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + RANDOM.nextInt(9000));
    }

    static String sha(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sort by a key: numbers by value, other values as text; absent values last. */
    static Comparator<M> by(String key, boolean ascending) {
        Comparator<Object> c = (a, b) -> a instanceof Number && b instanceof Number
                ? Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue()) : a.toString().compareTo(b.toString());
        return Comparator.comparing(m -> m.get(key), Comparator.nullsLast(ascending ? c : c.reversed()));
    }

    /** One page of items (1-based pageNumber, pageSize 10 unless sent) in the app's Page shape. */
    static M page(Req c, List<?> items) {
        long n = Math.max(1, c.l("pageNumber") == null ? 1 : c.l("pageNumber"));
        long size = c.l("pageSize") == null || c.l("pageSize") < 1 ? 10 : c.l("pageSize");
        long pages = (items.size() + size - 1) / size;
        List<?> content = items.subList((int) Math.min(items.size(), (n - 1) * size), (int) Math.min(items.size(), n * size));
        return M.of("content", new ArrayList<>(content), "totalElements", items.size(), "totalPages", pages, "number", n - 1,
                "size", size, "numberOfElements", content.size(), "first", n == 1, "last", n >= pages);
    }

    static <T> List<M> map(Stream<T> s, Function<T, M> f) {
        return s.map(f).collect(Collectors.toList());
    }

    /** Place filters: empty, 全国 and 不限 match all; otherwise "广东" matches "广东省" either way round. */
    static boolean place(String want, String have) {
        if (want == null || want.equals("全国") || want.equals("不限")) return true;
        return have != null && (have.startsWith(want) || want.startsWith(have));
    }

    // ---- SMS codes ----

    void issue(String phone, String purpose) {
        if (phone == null || !phone.matches("1\\d{10}")) throw Req.fail(2001, "手机号格式不正确");
        M old = sms.get(phone + "|" + purpose);
        if (old != null && !old.yes("used") && now() - old.lng("time") < 60_000)
            throw Req.fail(2008, "验证码发送过于频繁，请稍后再试");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        sms.put(phone + "|" + purpose, M.of("code", code, "time", now(), "used", false));
        lastCode.put(phone, code);
        // The code is only printed to standard output here, and no text message is sent to the
        // phone, so it has to be read from the server console.
        System.out.println("[SMS] " + phone + " (" + purpose + "): " + code);
    }

    /**
     * Checks a code of phone for purpose (10 minutes, once). The phone that the signed-in caller verified
     * earlier for the same purpose counts too, since the app verifies first and sends the code again later.
     */
    void check(Req c, String phone, String purpose, String code, boolean consume) {
        M s = valid(phone, purpose, code);
        String key = c.user == null ? null : c.user.str("userid") + "|" + purpose;
        if (s == null && key != null && verified.containsKey(key)) s = valid(verified.get(key), purpose, code);
        if (s == null) throw Req.fail(2002, "验证码错误或已过期");
        if (consume) s.put("used", true);
        else if (key != null) verified.put(key, phone);
    }

    private M valid(String phone, String purpose, String code) {
        M s = sms.get(phone + "|" + purpose);
        return s != null && !s.yes("used") && now() - s.lng("time") < 600_000 && s.is("code", code) ? s : null;
    }

    // ---- formats ----

    static String label(String ctx, Object name) {
        return name == null ? null : LABELS.getOrDefault(ctx + "." + name, LABELS.getOrDefault(name.toString(), name.toString()));
    }

    /** Amount ÷ 10 000, at most 2 places, plain ("12.58"). */
    static String wan(Object n) {
        return n == null ? null : BigDecimal.valueOf(((Number) n).doubleValue() / 10000).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    static String yuan(Object n) {
        return n == null ? null : String.format("%.2f", ((Number) n).doubleValue());
    }

    static String time(Object ms, String pattern) {
        return ms == null ? null : new SimpleDateFormat(pattern).format(new Date(((Number) ms).longValue()));
    }

    static String minute(Object ms) {
        return time(ms, "yyyy-MM-dd HH:mm");
    }

    static Double money(Object n) {
        return n == null ? null : BigDecimal.valueOf(((Number) n).doubleValue()).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    // ---- views: stored records as the app's beans ----

    M user(Object userid) {
        M u = find("users", "userid", userid);
        return u == null ? null : u.pick("userid,nickname,userface,phoneNumber,realname,sex");
    }

    /** The caller's own FuUserVo, with the token the app keeps. */
    M self(M u, String token) {
        return u.pick("userid,phoneNumber,nickname,realname,userface,sex,birthday,accountBankName,accountBankNo,accountName,"
                + "closedPushSc,saUserid,identityVerified").with("formatedSex", label("", u.get("sex"))).with("accessToken", token);
    }

    M join(Object saUserid, Object dealerId) {
        return t("joins").stream().filter(j -> j.is("saUserid", saUserid) && (dealerId == null || j.is("dealerId", dealerId)))
                .max(by("joinId", true)).map(j -> j.pick("joinId,saUserid,dealerId,state,applyTime")).orElse(null);
    }

    M dealer(Object dealerId, M me) {
        M d = find("dealers", "dealerId", dealerId);
        if (d == null) return null;
        return new M(d).with("provinceRegion", d.str("province") + d.str("region"))
                .with("fuSaJoinapplyDealer", me == null ? null : join(me.get("userid"), dealerId));
    }

    /** The dealer a consultant works for: the one whose join application was approved. */
    Object dealerOf(Object saUserid) {
        return t("joins").stream().filter(j -> j.is("saUserid", saUserid) && j.is("state", "REIVEW_SUCCESS"))
                .map(j -> j.get("dealerId")).findFirst().orElse(null);
    }

    M sa(Object saUserid) {
        M s = find("sas", "saUserid", saUserid);
        if (s == null) return null;
        Object dealerId = dealerOf(saUserid);
        return new M(s).with("fuUserid", saUserid).with("fuUser", user(saUserid)).with("dealerId", dealerId)
                .with("fuCarDealer", dealer(dealerId, null)).with("fuSaJoinapplyDealer", join(saUserid, null))
                .with("formatedState", label("", s.get("authState"))).with("formatedApplyTime", minute(s.get("applyTime")))
                .with("formatedAddress", s.str("province") + s.str("region") + s.str("address"));
    }

    boolean has(M me, String kind, Object id) {
        return me != null && t("collects").stream().anyMatch(x -> x.is("userid", me.get("userid")) && x.is("kind", kind) && x.is("targetId", id));
    }

    M carNew(Object vehicleId, M me) {
        M v = find("newCars", "vehicleId", vehicleId);
        if (v == null) return null;
        return new M(v).with("conver", v.get("cover")).with("formatReferencePrice", wan(v.get("referencePrice")))
                .with("formatedGuidancePrice", wan(v.get("guidancePrice"))).with("formatVehicleGearbox", label("", v.get("vehicleGearbox")))
                .with("formatState", label("", v.get("state"))).with("brandAndSeries", v.str("vehicleBrand") + " " + v.str("vehicleSeries"))
                .with("isCollect", has(me, "new", vehicleId)).with("attributed", find("attributes", "vehicleId", vehicleId) != null)
                .with("formatedCreateTime", minute(v.get("createTime")));
    }

    M carUsed(Object vehicleId, M me) {
        M v = find("usedCars", "vehicleId", vehicleId);
        if (v == null) return null;
        M seller = user(v.get("sellerId"));
        return new M(v).with("formatedMileage", wan(v.get("mileage"))).with("formatedState", label("", v.get("state")))
                .with("formatedServiceState", label("", v.get("serviceState"))).with("formatedVehicleGearbox", label("", v.get("vehicleGearbox")))
                .with("formatedCarLicenseTime", time(v.get("carLicenseTime"), "yyyy/MM/dd"))
                .with("formatedInsuranceEndTime", time(v.get("insuranceEndTime"), "yyyy/MM/dd"))
                .with("formatedReviewEndTime", time(v.get("reviewEndTime"), "yyyy/MM/dd"))
                .with("formatedVehiclePrice", wan(v.get("vehiclePrice"))).with("formatedServicePrice", yuan(v.get("servicePrice")))
                .with("formatedDepositPricePrice", yuan(v.get("depositPrice"))).with("formatedSrc", label("", v.get("src")))
                .with("seller", seller).with("carDealer", dealer(v.get("vehicleDealerId"), null)).with("carSa", sa(v.get("vehicleSaId")))
                .with("sellerName", v.get("sellerName") != null ? v.get("sellerName") : seller == null ? null : seller.get("nickname"));
    }

    M orderNew(M o, M me) {
        return new M(o).with("vehicle", carNew(o.get("vehicleId"), me)).with("dealer", dealer(o.get("dealerId"), null))
                .with("formatedOrderStatus", label("", o.get("orderStatus"))).with("formatedCreateTime", minute(o.get("createTime")))
                .with("formatedOrderAmountTenThousand", wan(o.get("orderAmount"))).with("formatedBalance", yuan(o.get("balance")))
                .with("formatedPrepayAmount", yuan(o.get("prepayAmount"))).with("formatedFreightFee", yuan(o.get("freightFee")))
                .with("formatedGiveSaCommission", yuan(o.get("giveSaCommission")));
    }

    M orderUsed(M o, M me) {
        return new M(o).with("vehicle", carUsed(o.get("_vehicleId"), me)).with("formatedOrderStatus", label("", o.get("orderStatus")))
                .with("buyerDealer", dealer(o.get("buyerDealerId"), null)).with("sellerDealer", dealer(o.get("sellerDealerId"), null))
                .with("buyerSaUser", sa(o.get("buyerSaUserid"))).with("sellerSaUser", sa(o.get("sellerSaUserid")));
    }

    M book(M b, M me) {
        boolean used = b.is("vehicleSrc", "VEHICLE_USED");
        return new M(b).with("vehicleNew", used ? null : carNew(b.get("targetId"), me)).with("user", user(b.get("fuUserid")))
                .with("dealer", dealer(b.get("_dealerId"), null)).with("formatedBookTime", minute(b.get("bookTime")));
    }

    M quote(M q) {
        return new M(q).with("user", user(q.get("quotationUserid"))).with("formatedCreateTime", minute(q.get("createTime")))
                .with("formatedQuotedPrice", wan(q.get("quotedPrice")));
    }

    M comment(M c, M me, boolean replies) {
        M v = c.pick("cmtId,targetId,targetType,cmtContent,createTime,thumbsupNum,enabled,logicallyDeleted")
                .with("fuUserVo", user(c.get("_userid"))).with("replyFuUserVo", user(c.get("_replyUserid")))
                .with("thumbsup", me != null && t("thumbsups").stream().anyMatch(x -> x.is("cmtId", c.get("cmtId")) && x.is("userid", me.get("userid"))));
        if (replies)
            v.put("scCommentVos", map(where("comments", "_rootId", c.get("cmtId")).sorted(by("createTime", true)), r -> comment(r, me, false)));
        return v;
    }

    M article(M a, M me) {
        return new M(a).with("collected", has(me, "article", a.get("articleId")));
    }

    M topic(M t, M me) {
        return new M(t).with("title", t.get("topicTitle")).with("collected", has(me, "topic", t.get("topicId")));
    }

    M takepart(M t, M me) {
        return new M(t).with("fuUserVo", user(t.get("tpUserid"))).with("formatedCreateTime", minute(t.get("createTime")))
                .with("collected", has(me, "takepart", t.get("tpId")));
    }

    M warrantyOrder(M o) {
        return new M(o).with("dealer", dealer(o.get("dealerId"), null)).with("formatedGoodsType", label("", o.get("goodsType")))
                .with("formatedOrderStatus", label("qa", o.get("orderStatus"))).with("formatedCreateTime", minute(o.get("createTime")))
                .with("formatedSellingPrice", yuan(o.get("sellingPrice"))).with("formatedChannelRetailPrice", yuan(o.get("channelRetailPrice")));
    }

    M contract(M d, M me) {
        Object mine = ((List<?>) d.get("_parties")).stream().map(p -> (M) p).filter(p -> p.is("userid", me.get("userid")))
                .map(p -> p.get("signatureStatus")).findFirst().orElse(null);
        return new M(d).with("formatedDocStatus", label("", d.get("docStatus"))).with("signatureStatus", mine);
    }

    M item(M i) {
        M s = find("settlements", "id", i.get("orderSettlementId"));
        return new M(i).with("formatedPayType", label("", i.get("payType"))).with("formatedSettleTime", minute(i.get("settleTime")))
                .with("formatedSettleStatus", label("settle", i.get("settleStatus")))
                .with("orderSettlement", s == null ? null : new M(s).with("formatedSettleType", label("", s.get("settleType")))
                        .with("formatedCreateTime", minute(s.get("createTime"))).with("formatedTotalAmount", yuan(s.get("orderTotalAmount"))));
    }
}
