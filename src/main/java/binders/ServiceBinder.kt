package binders

import android.os.Binder
import com.services.AppService

/** What AppService hands to the screens that bind to it: the service itself. */
class ServiceBinder(val service: AppService) : Binder()
