/*
 * Base activity that runs Google sign-in and reports the outcome through LoginViewModel. loginUser
 * and onLoginRequested check connectivity, build the sign-in client from the configured client id,
 * and observe the view model. They then either launch the sign-in intent or ask the user first.
 * The result returns through onActivityResult, and its id token goes to loginViewModel.login. The
 * login LiveData then maps true or false to onUserReady or onUserNotReady. initiateGoogleLogin
 * must run before startGoogleLogin, because without a client no intent is launched.
 */
package com.cytelix.achievements.presentation.login

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import androidx.activity.viewModels

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.cytelix.achievements.R
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.presentation.base.BaseLifecycleLoggerActivity

import timber.log.Timber

abstract class GoogleLoginActivity : BaseLifecycleLoggerActivity() {

    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes.
     */
    protected val loginViewModel: LoginViewModel by viewModels()

    companion object {
        // Matched in onActivityResult to pick the sign-in result out of other activity results.
        private const val RC_SIGN_IN = 123
    }

    /**
     * Stays null until initiateGoogleLogin runs, and remains null when no client id is configured.
     * In that case sign-in launch and signOut are skipped.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    /**
     * Overrides that skip super leave the view model's userReady unchanged.
     */
    open fun onUserReady(){
        Timber.i("User is ready")
        loginViewModel.markUserReady(true)
    }

    open fun onUserNotReady() {
        Timber.i("User is not ready")
        loginViewModel.markUserReady(false)
    }

    open fun onLoginRequested() {
        // Without a network only the dialog is shown here, whereas loginUser also reports the user
        // as not ready.
        if (checkInternetConnection()) {
            initiateGoogleLogin()
            startGoogleLogin()
        } else {
            displayNoInternetConnectionDialog()
        }
    }

    protected fun loginUser() {
        if (checkInternetConnection()) {
            initiateGoogleLogin()
            // If the repository reports no login, the user is asked before the sign-in intent is
            // launched. Otherwise it is launched directly.
            if(loginViewModel.checkLogged().not()) {
                displayRequestLoginDialog()
            } else {
                startGoogleLogin()
            }
        } else {
            displayNoInternetConnectionDialog()
            // Reports false right away, so observers of userReady are not left waiting for a login
            // result.
            onUserNotReady()
        }
    }

    private fun displayNoInternetConnectionDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getText(R.string.achievements_no_internet_title))
        builder.setMessage(getText(R.string.achievements_no_internet_message))
        builder.setCancelable(false)
        // The OK button only dismisses the dialog. Because setCancelable(false) is set, back or
        // outside touches cannot close it.
        builder.setPositiveButton(getText(R.string.text_ok)) { dialog, _ -> }
        builder.create()
        builder.show()
    }

    /**
     * On M and above the active network must carry the VALIDATED capability. Below M, the mere
     * presence of active network info counts as connected.
     */
    private fun checkInternetConnection(): Boolean {
        var result = false
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork
            if (activeNetwork != null) {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                if (networkCapabilities != null) {
                    result = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                }
            }
        } else {
            val netInfo = connectivityManager.activeNetworkInfo
            if (netInfo != null) {
                result = true
            }
        }
        return result
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes get only the superclass handling.
        if(requestCode == RC_SIGN_IN) {
            onGoogleLoginResult(data)
        }
    }

    protected fun startGoogleLogin() {
        Timber.i("Starting Google login...")
        // A null client yields no intent, so nothing is launched and neither readiness callback
        // fires.
        val signInIntent = googleSignInClient?.signInIntent
        signInIntent?.let {
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }
    }


    private fun initiateGoogleLogin() {
        googleSignInClient = getGoogleSignInClient()

        // Clearing earlier observers keeps repeated login attempts from stacking observers that
        // would each call onUserReady for one result.
        loginViewModel.login.removeObservers(this)
        // LiveData delivers its latest value to a newly added observer, so a previous login result
        // fires the callback immediately.
        loginViewModel.login.observe(this) {
            Timber.i("Login Success: $it")
            if(it) {
                onUserReady()
            } else {
                onUserNotReady()
            }
        }

        loginViewModel.error.observe(this) {
            Timber.i("Error occurred: $it")
        }
    }

    private fun getGoogleSignInClient(): GoogleSignInClient? {
        val googleLoginClientId = Achievements.config.googleLoginClientId
        // With no configured client id, no client is built and null is returned.
        return googleLoginClientId?.let {
            // Requesting the id token makes the signed-in account carry the token that
            // onGoogleLoginResult forwards.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(it)
                    .requestEmail()
                    .build()
            GoogleSignIn.getClient(this, gso)
        }
    }

    private fun onGoogleLoginResult(data: Intent?) {
        try {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            // getResult throws ApiException when sign-in fails or is cancelled; the catch below
            // reports the user as not ready.
            val account = task.getResult(ApiException::class.java)
            val token = account.idToken
            // If the account has no id token, neither login nor onUserNotReady is triggered.
            token?.let {
                Timber.i("Google login success.")
                loginViewModel.login(it)
            }
        } catch (e: ApiException) {
            onUserNotReady()
            Timber.d("Google login failed $e.")
        }
    }


    private fun displayRequestLoginDialog() {
        Timber.i("User is not logged. Start displaying request login dialog...")
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(getText(R.string.achievements_request_login))
        builder.setCancelable(false)
        // The dialog cannot be dismissed otherwise, so the user must choose Sign in, which
        // launches the intent, or Cancel, which reports not ready.
        builder.setPositiveButton(getText(R.string.achievements_sign_in)) { dialog, _ ->
            startGoogleLogin()
        }
        builder.setNegativeButton(getText(R.string.achievements_cancel)) { dialog, which ->
            onUserNotReady()
        }
        builder.create()
        builder.show()
    }

    protected open fun closeScreen() {
        Timber.i("Closing $this ...")
        finish()
    }

    open protected fun displayLogoutDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        // The email comes from the current Firebase user and is null when nobody is signed in
        // there.
        builder.setMessage(getString(R.string.text_logged_in_state_description, FirebaseAuth.getInstance().currentUser?.email))
        builder.setPositiveButton(getString(R.string.text_log_out_from_google)) { dialog, which ->
            googleSignInClient?.signOut()
            // logout posts false to login, which the observer registered by initiateGoogleLogin
            // turns into onUserNotReady.
            loginViewModel.logout()
        }
        builder.setNegativeButton(getString(R.string.achievements_cancel), null)
        builder.create()
        builder.show()
    }

}
