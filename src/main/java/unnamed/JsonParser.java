package unnamed;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class JsonParser {
    public final String json;
    public int position;

    public JsonParser(String json) {
        this(json, 0);
    }

    public JsonParser(String json, int position) {
        this.position = position;
        this.json = json;
    }

    public void expect(char ch) {
        int pos = this.position;
        if (peekChar() != ch) {
            throw new IllegalStateException(("Ожидался " + ch + " на позиции " + pos).toString());
        }
        this.position++;
    }

    public String parseString() {
        expect('"');
        StringBuilder out = new StringBuilder();
        while (true) {
            char c = this.json.charAt(this.position++);
            if (c == '\"') {
                break;
            }
            switch (c) {
                case '\\':
                    char escape = this.json.charAt(this.position++);
                    switch (escape) {
                        case 'n':
                            out.append('\n');
                            break;
                        case 't':
                            out.append('\t');
                            break;
                        default:
                            if (escape == 'b') {
                                out.append('\b');
                                break;
                            } else if (escape == 'f') {
                                out.append('\f');
                                break;
                            } else if (escape == 'r') {
                                out.append('\r');
                                break;
                            } else if (escape == 'u') {
                                String hex = this.json.substring(this.position, this.position + 4);
                                this.position += 4;
                                CharsKt.checkRadix(16);
                                int digit = Integer.parseInt(hex, 16);
                                out.append((char) digit);
                                break;
                            } else {
                                out.append(escape);
                                break;
                            }
                    }
                    break;
                default:
                    out.append(c);
                    break;
            }
        }
        return out.toString();
    }

    public Object parseValue() {
        String token;
        skipWhitespace();
        int pos = this.position;
        if (pos < this.json.length()) {
            char first = this.json.charAt(this.position);
            if (first != '\"') {
                if (first != '[') {
                    if (first != '{') {
                        int start = this.position;
                        pos = this.json.length();
                        int next = this.position;
                        while (next < pos && !StringsKt.contains(",]} \n\r\t", this.json.charAt(next), false)) {
                            this.position++;
                            next = this.position;
                        }
                        token = this.json.substring(start, next);
                        Object value = token;
                        int hash = token.hashCode();
                        switch (hash) {
                            case 3569038:
                                if (token.equals("true")) {
                                    return Boolean.TRUE;
                                }
                                break;
                            case 97196323:
                                if (token.equals("false")) {
                                    return Boolean.FALSE;
                                }
                                break;
                            case 3392903:
                                if (token.equals("null")) {
                                    return null;
                                }
                                break;
                        }
                        Double number = null;
                        try {
                            if (FloatStrings.isValidFloat(token)) {
                                number = Double.valueOf(token);
                            }
                        } catch (NumberFormatException e) {
                        }
                        if (number != null) {
                            value = number;
                        }
                        return value;
                    } else {
                        expect('{');
                        Map object = new LinkedHashMap();
                        skipWhitespace();
                        if (peekChar() == '}') {
                            this.position++;
                            return object;
                        }
                        while (true) {
                            skipWhitespace();
                            String key = parseString();
                            skipWhitespace();
                            expect(':');
                            object.put(key, parseValue());
                            skipWhitespace();
                            char ch = peekChar();
                            pos = this.position;
                            if (ch != ',') {
                                if (ch != '}') {
                                    throw new IllegalStateException(("Ожидалась , или } на позиции " + pos).toString());
                                }
                                this.position = pos + 1;
                                return object;
                            }
                            this.position = pos + 1;
                        }
                    }
                } else {
                    expect('[');
                    ArrayList array = new ArrayList();
                    skipWhitespace();
                    if (peekChar() == ']') {
                        this.position++;
                        return array;
                    }
                    while (true) {
                        array.add(parseValue());
                        skipWhitespace();
                        char ch = peekChar();
                        pos = this.position;
                        if (ch != ',') {
                            if (ch != ']') {
                                throw new IllegalStateException(("Ожидалась , или ] на позиции " + pos).toString());
                            }
                            this.position = pos + 1;
                            return array;
                        }
                        this.position = pos + 1;
                    }
                }
            } else {
                return parseString();
            }
        }
        Intrinsics.throwIllegalState("Неожиданный конец JSON");
        return null;
    }

    public char peekChar() {
        int pos = this.position;
        if (pos < this.json.length()) {
            return this.json.charAt(this.position);
        }
        Intrinsics.throwIllegalState("Неожиданный конец JSON");
        return '\u0000';
    }

    public void skipWhitespace() {
        while (this.position < this.json.length() && StringsKt.contains(" \n\r\t", this.json.charAt(this.position), false)) {
            this.position++;
        }
    }
}
