package network

import android.net.LinkAddress

/** A network interface: its name, transport label and addresses. */
class NetworkDetails {
    var interfaceName: String? = null
    var transport: String? = null
    var addresses: List<LinkAddress>? = null
}
