// Stand-in for jsonutil.JsonUtils, an internal of an ad-verification SDK (native view hierarchy publisher) that is not served here:
// only the members that the SDK glue in json/ViewHierarchyTask.java calls.
package jsonutil;

public class JsonUtils {
    public static boolean areEqual(org.json.JSONObject first, org.json.JSONObject second) {
        return first == null ? second == null : second != null && first.toString().equals(second.toString());
    }
}
