// Stand-in of a JSON library's parser (imported by app.chat.model.Conversation as
// json.core.JsonParser; no served library holds it under this name): parse(text, type) over Gson.
// The stand-in has only the default settings: the three settings that the caller passes (null)
// are not read.
package json.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

public class JsonParser {
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public JsonParser(Object config, Object features, Object context) {
    }

    /** The text read as the type (a List gives maps of plain values); a parse error throws. */
    public <T> T parse(String text, Class<T> type) {
        return GSON.fromJson(text, type);
    }
}
