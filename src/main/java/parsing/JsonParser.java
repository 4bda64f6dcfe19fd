/*
 * Contract that reads a JSONObject, together with a ParseContext, into a TouchConfig and may throw
 * JSONException.
 */
package parsing;

import parsing.ParseContext;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {
    TouchConfig parse(ParseContext context, JSONObject jObject) throws JSONException;
}
