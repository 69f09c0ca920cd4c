package pl.melnolia.saggitarius.customcomponent;

/**
 * Stand-in for the Saggitarius ad SDK's JavaScript string unescaping (an ad service, not rebuilt):
 * turns the escapes n, t, r, b, f and uXXXX back into their characters, and drops the backslash
 * before any other character.
 */
public class UtilsUnescapeECMA {

    public static String unescapeJavaScript(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '\\' || i + 1 == text.length()) {
                out.append(c);
                continue;
            }
            char next = text.charAt(++i);
            switch (next) {
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'r': out.append('\r'); break;
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                case 'u':
                    out.append((char) Integer.parseInt(text.substring(i + 1, i + 5), 16));
                    i += 4;
                    break;
                default: out.append(next);
            }
        }
        return out.toString();
    }
}
