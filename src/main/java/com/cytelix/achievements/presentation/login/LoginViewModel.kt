/*
 * Holds Google login state for GoogleLoginActivity as LiveData: the login result, a subscription
 * flag and user readiness. login exchanges an id token through the repository on an io thread and
 * handles the outcome on the main thread. On success it notifies the wrapper, starts subscription
 * sync and posts true. A null user or an error goes to _error instead. All values are set with
 * postValue, so observers receive them asynchronously on the main thread.
 */
package com.cytelix.achievements.presentation.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cytelix.achievements.AchievementsWrapper
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.data.user.login.AchievementGoogleLoginRepository
import com.cytelix.achievements.presentation.base.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

//TODO Try to make it a generic ViewModel - now it is coupled with the domain
class LoginViewModel : BaseViewModel() {

    /**
     * The repository is a Kotlin object, so every instance of this view model shares it.
     */
    private val googleLoginRepository: AchievementGoogleLoginRepository = AchievementGoogleLoginRepository

    private val _login = MutableLiveData<Boolean>()
    val login: LiveData<Boolean> = _login

    /**
     * Only ever set to true, either by subscriptionCreated or by a successful sync.
     */
    private val _subscription = MutableLiveData<Boolean>()
    val subscription: LiveData<Boolean> = _subscription

    private val _userReady = MutableLiveData<Boolean>()
    val userReady: LiveData<Boolean> = _userReady

    fun checkLogged() = googleLoginRepository.isLogged()

    fun markUserReady(userReady: Boolean) {
        _userReady.postValue(userReady)
    }

    fun login(idToken: String) {
        Timber.i("Starting google login...")
        val disposable = googleLoginRepository.googleLoginWithTokenId(idToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ droidFlyUser ->
                    if (droidFlyUser != null) {
                        AchievementsWrapper.onGoogleLoginSuccessfully()
                        // Sync starts before login is posted true; its callback may post the
                        // subscription flag later.
                        syncSubscription()
                        _login.postValue(true)
                    } else {
                        _error.postValue(IllegalStateException("Cannot obtain GoogleUser!"))
                    }
                }, {
                    _error.postValue(it)
                    Timber.i("Error occurred while trying to login with Google! Exception: $it")
                })
        addDisposable(disposable)
    }

    fun logout() {
        Achievements.googleLogout()
        // The activity's login observer maps this false to onUserNotReady.
        _login.postValue(false)
    }

    fun subscriptionCreated() {
        _subscription.postValue(true)
    }

    private fun syncSubscription() {
        // A false result is ignored, so this path never clears the subscription flag.
        Achievements.achievementClient.syncSubscription { isCreated ->
            if (isCreated) {
                _subscription.postValue(isCreated)
            }
        }
    }

}
