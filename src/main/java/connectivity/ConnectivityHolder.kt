package connectivity

import android.content.Context
import android.net.ConnectivityManager

/** The connectivity service the web-cast screen lists its networks from. */
class ConnectivityHolder(context: Context) {
    val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
