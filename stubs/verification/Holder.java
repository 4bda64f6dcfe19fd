// Stand-in for verification.Holder, an internal of an ad-verification SDK (native view hierarchy publisher) that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in json/* calls.
package verification;

public class Holder {
    public Object second;
}
