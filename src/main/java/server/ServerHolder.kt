package server

import com.garrovex.WebCastActivity

/** Ties the port preference to the screen that shows the address and restarts the server. */
class ServerHolder(val activity: WebCastActivity)
