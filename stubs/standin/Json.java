/*
 * STAND-IN part: reads the JSON of the stand-in server's control input into the protocol's values:
 * objects → DataType, arrays → AmfValue, whole numbers → Integer (Long when larger), other
 * numbers → Double, "b64:..." strings → byte[].
 */
package standin;

import games.subra.client.android.AmfValue;
import games.subra.client.android.DataType;

import java.util.Base64;

final class Json {
    private final String text;
    private int at;

    private Json(String text) {
        this.text = text;
    }

    static Object parse(String text) {
        Json json = new Json(text);
        Object value = json.value();
        json.space();
        if (json.at != text.length())
            throw new IllegalArgumentException("JSON: unexpected text at " + json.at);
        return value;
    }

    private void space() {
        while (at < text.length() && Character.isWhitespace(text.charAt(at)))
            at++;
    }

    private char next() {
        space();
        if (at >= text.length())
            throw new IllegalArgumentException("JSON: unexpected end");
        return text.charAt(at);
    }

    private void expect(char c) {
        if (next() != c)
            throw new IllegalArgumentException("JSON: expected " + c + " at " + at);
        at++;
    }

    private Object value() {
        char c = next();
        if (c == '{') {
            DataType object = new DataType();
            at++;
            if (next() == '}') {
                at++;
                return object;
            }
            do {
                String key = string();
                expect(':');
                object.put(key, value());
            } while (comma());
            expect('}');
            return object;
        }
        if (c == '[') {
            AmfValue array = new AmfValue();
            at++;
            if (next() == ']') {
                at++;
                return array;
            }
            do {
                array.add(value());
            } while (comma());
            expect(']');
            return array;
        }
        if (c == '"') {
            String s = string();
            return s.startsWith("b64:") ? Base64.getDecoder().decode(s.substring(4)) : s;
        }
        int start = at;
        while (at < text.length() && "{}[],: \t".indexOf(text.charAt(at)) < 0)
            at++;
        String word = text.substring(start, at);
        if (word.equals("true") || word.equals("false"))
            return Boolean.valueOf(word);
        if (word.equals("null"))
            return null;
        if (word.matches("-?[0-9]+")) {
            long number = Long.parseLong(word);
            return number == (int) number ? (Object) (int) number : (Object) number;
        }
        return Double.valueOf(word);
    }

    private boolean comma() {
        if (next() == ',') {
            at++;
            return true;
        }
        return false;
    }

    private String string() {
        expect('"');
        StringBuilder s = new StringBuilder();
        while (text.charAt(at) != '"') {
            char c = text.charAt(at++);
            if (c == '\\') {
                c = text.charAt(at++);
                if (c == 'u') {
                    c = (char) Integer.parseInt(text.substring(at, at + 4), 16);
                    at += 4;
                } else if (c == 'n') {
                    c = '\n';
                }
            }
            s.append(c);
        }
        at++;
        return s.toString();
    }
}
