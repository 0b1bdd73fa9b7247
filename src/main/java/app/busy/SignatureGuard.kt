/*
 * Runs SignatureGuardWorker's integrity checks on the IO dispatcher and suspends the caller until
 * they finish.
 */
package app.busy

import android.annotation.SuppressLint
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@SuppressLint("PrivateApi")
suspend fun SignatureGuard(context: Context) = withContext(Dispatchers.IO) {
    SignatureGuardWorker(context)
}
