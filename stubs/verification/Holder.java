// Stand-in for verification.Holder, an internal of an ad-verification SDK (native view hierarchy publisher) that is not served here:
// only the members that the SDK glue in json/* calls.
package verification;

public class Holder {
    public Object second;
}
