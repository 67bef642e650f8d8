package com.ads.sdk;

import javax.security.auth.x500.X500Principal;

/**
 * Reads attributes of an X.500 name in its RFC 2253 form ("CN=host,O=org"), where the most
 * specific attribute comes first.
 */
public final class X500NameParser {
    public final String name;

    public X500NameParser(X500Principal principal) {
        this.name = principal.getName(X500Principal.RFC2253);
    }

    /** The first value of the attribute type (case ignored), unquoted and unescaped; or null. */
    public String getAttribute(String attributeType) {
        int pos = 0;
        int length = name.length();
        while (pos < length) {
            int equals = name.indexOf('=', pos);
            if (equals == -1) return null;
            String type = name.substring(pos, equals).trim();
            StringBuilder value = new StringBuilder();
            int i = equals + 1;
            boolean quoted = i < length && name.charAt(i) == '"';
            if (quoted) i++;
            for (; i < length; i++) {
                char c = name.charAt(i);
                if (c == '\\' && i + 1 < length) {
                    value.append(name.charAt(++i));
                } else if (quoted && c == '"') {
                    quoted = false;
                } else if (!quoted && (c == ',' || c == '+' || c == ';')) {
                    break;
                } else {
                    value.append(c);
                }
            }
            if (type.equalsIgnoreCase(attributeType)) {
                return value.toString().trim();
            }
            pos = i + 1;
        }
        return null;
    }
}
