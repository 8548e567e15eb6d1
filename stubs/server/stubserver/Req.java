// Part of the stand-in for the app's backend (see StubServer): one parsed request (query, form and multipart
// fields merged, uploaded files, path variables, the signed-in user) with lenient typed reads.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    /** An answer other than success: the envelope code and the sentence the app shows. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An uploaded file part. */
    static final class Upload {
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    final String method;
    final String path;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final Map<String, List<Upload>> files = new LinkedHashMap<>();
    List<String> vars = Collections.emptyList();
    M user;
    String token;
    String base;

    Req(String method, String path) {
        this.method = method;
        this.path = path;
    }

    static Fail fail(int code, String message) {
        return new Fail(code, message);
    }

    /** The signed-in user, or 401. */
    M me() {
        if (user == null) throw fail(401, "请先登录");
        return user;
    }

    /** A field; missing, "" and "null" all read as absent. Array forms k[] and k[0] count too. */
    String s(String k) {
        List<String> a = all(k);
        return a.isEmpty() ? null : a.get(0);
    }

    String need(String k) {
        String v = s(k);
        if (v == null) throw fail(2001, "缺少参数" + k);
        return v;
    }

    Long l(String k) {
        String v = s(k);
        try {
            return v == null ? null : Long.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw fail(2001, "参数格式错误" + k);
        }
    }

    /** Money and measures: scientific notation and long expansions allowed, rounded to 2 places. */
    Double n(String k) {
        String v = s(k);
        try {
            return v == null ? null : new BigDecimal(v.trim()).setScale(2, RoundingMode.HALF_UP).doubleValue();
        } catch (NumberFormatException e) {
            throw fail(2001, "参数格式错误" + k);
        }
    }

    Boolean b(String k) {
        String v = s(k);
        return v == null ? null : Boolean.valueOf(v.trim());
    }

    /** Path variable i as a number; a "null" or other text means the thing does not exist. */
    long id(int i) {
        try {
            return Long.parseLong(vars.get(i).trim());
        } catch (NumberFormatException e) {
            throw fail(2004, "数据不存在");
        }
    }

    String var(int i) {
        return vars.get(i).trim();
    }

    /** Every value of k, k[] and k[i]; "" and "null" left out. */
    List<String> all(String k) {
        List<String> out = new ArrayList<>();
        params.forEach((name, vs) -> {
            if (name.equals(k) || name.equals(k + "[]") || name.matches(java.util.regex.Pattern.quote(k) + "\\[\\d+]"))
                for (String v : vs) if (!v.trim().isEmpty() && !v.trim().equals("null")) out.add(v);
        });
        return out;
    }

    /** An array field: every value, also split on commas (k=a,b). */
    List<String> arr(String k) {
        List<String> out = new ArrayList<>();
        for (String v : all(k)) for (String p : v.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    /** Files under k, k[] or k[i]; empty parts (the app's "emptyFile" trick) are left out. */
    List<Upload> files(String k) {
        List<Upload> out = new ArrayList<>();
        files.forEach((name, fs) -> {
            if (name.equals(k) || name.startsWith(k + "["))
                for (Upload f : fs) if (f.bytes.length > 0) out.add(f);
        });
        return out;
    }
}
