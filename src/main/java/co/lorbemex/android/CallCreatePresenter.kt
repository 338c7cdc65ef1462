/*
 * Drives the call-creation screen: it picks a handler for the call type, keeps the phone-number
 * state in mutable fields, and pushes the title, hint, number and next-button state to the view.
 * start() either logs and finishes the view when no handler exists, or runs the handler's
 * onComplete and then launches three use cases whose callbacks are given this presenter.
 * refreshPhoneNumber() rebuilds the region, calling code and national number from phoneNumber,
 * fallbackNumber and the device locale. startCall() passes the formatted number to the handler.
 */
package co.lorbemex.android

import androidx.fragment.app.FragmentActivity
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import co.lorbemex.android.clean.entity.device.PhoneNumber
import co.lorbemex.android.data.LocalRepository
import java.util.Date
import java.util.Locale

class CallCreatePresenter(
    internal val context: FragmentActivity,
    private val ujetContext: SessionPreferences,
    private val localRepository: LocalRepository,
    apiManager: ApiManager,
    internal val callCreateType: CallType,
    internal val callId: String?,
    callNumber: String?,
    internal val timestamp: Date?,
    internal val view: CallScreen,
    internal val useCaseHandler: UseCaseExecutor,
    internal val savePhoneNumber: SetPhoneNumberAction,
    private val getPhoneNumber: PhoneNumberHandler,
    getCompany: GetCompany,
    getSelectedMenuId: LookupHandler,
    private val getSelectedMenu: ShowMenuAction,
    private val getEndUser: LoadEndUserAction,
    chooseLanguage: ConnectChatRequest,
    informInAppIvrCall: InformInAppIvrCall
) {
        internal val phoneNumberUtil = PhoneNumberUtil.getInstance()
        /**
         * Only Scheduled and InAppIvrCall get a handler. Any other type leaves it null, and start()
         * then logs and finishes the view.
         */
        internal val callTypeHandler = when (callCreateType) {
                CallType.Scheduled -> {
                    CallStartController(
                        context,
                        ujetContext,
                        apiManager,
                        localRepository,
                        view,
                        useCaseHandler,
                        chooseLanguage,
                        getSelectedMenuId,
                        callNumber)
                }
                CallType.InAppIvrCall -> {
                    CallSetupPresenter(
                        context,
                        ujetContext,
                        useCaseHandler,
                        getCompany,
                        getSelectedMenuId,
                        informInAppIvrCall,
                        chooseLanguage,
                        view,
                        callNumber
                    )
                }
                else -> {
                    null
                }
            }
        /**
         * Read and written by refreshPhoneNumber(); callingCode holds the dial prefix without the
         * plus sign.
         */
        var regionCode: String? = null
        var callingCode: String? = null
        var nationalNumber: String? = null
        var formattedNumber: String? = null
        /**
         * Holds the digit count of the region's example number, which is the expected length of a
         * national number.
         */
        var nationalNumberLength: Int? = null
        var fallbackNumber: String? = null
        var isValid: Boolean = false
        var isLoading: Boolean = false
        var isRateRequested: Boolean = false
        var phoneNumber: PhoneNumber? = null

        /**
         * Each view update below is skipped when isActive() is false, so this method can still run
         * after the view has gone.
         */
        fun refreshPhoneNumber() {
            if (phoneNumber != null) {
                // A stored number replaces the national number only when its region matches the
                // region already chosen.
                if (regionCode != null && regionCode == phoneNumber!!.regionCode) {
                    nationalNumber = phoneNumber!!.nationalNumber
                    callingCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(regionCode).toString()
                }
            }

            // When no region has been chosen yet, the stored number supplies both the region and
            // the national number.
            if (regionCode == null && phoneNumber != null) {
                regionCode = phoneNumber!!.regionCode
                nationalNumber = phoneNumber!!.nationalNumber
                callingCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(regionCode).toString()
            }

            if (nationalNumber.isNullOrEmpty() && !fallbackNumber.isNullOrEmpty()) {
                nationalNumber = fallbackNumber
            }

            // Falls back to the device locale's country and then to US; the calling code follows
            // from the region, so US gives 1.
            if (regionCode.isNullOrEmpty()) {
                regionCode = Locale.getDefault().country
                if (regionCode.isNullOrEmpty()) {
                    regionCode = Locale.US.country
                }

                callingCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(regionCode).toString()
            }

            if (callingCode != null && !callingCode.isNullOrEmpty()) {
                if (view.isActive()) {
                    view.showTitle("+$callingCode")
                }
            }

            // Region TA uses a fixed-line example number, and every other region uses a mobile
            // one.
            val phoneNumberType: PhoneNumberUtil.PhoneNumberType = if (regionCode == "TA")
                PhoneNumberUtil.PhoneNumberType.FIXED_LINE
            else
                PhoneNumberUtil.PhoneNumberType.MOBILE
            val exampleNumber = phoneNumberUtil.getExampleNumberForType(regionCode, phoneNumberType)
            val fullPhoneNumber = phoneNumberUtil.format(exampleNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            // Removes the prefix, spaces and dashes, so an example of "+1 201-555-0123" with
            // callingCode 1 becomes "2015550123" and gives a length of 10.
            val replaceString = fullPhoneNumber.replace("+$callingCode", "").replace("[- ]".toRegex(), "")
            val postProcessedString = replaceString.filter { it.isDigit() }
            nationalNumberLength = postProcessedString.length

            if (view.isActive()) {
                view.showMessage(replaceString)
            }

            try {
                // Normalises the number the same way as the example; if it cannot be parsed, it
                // stays as it was.
                nationalNumber = phoneNumberUtil.format(
                    phoneNumberUtil.parse(nationalNumber, regionCode), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                    .replace("+$callingCode", "")
                    .replace("[- ]".toRegex(), "")
            } catch (e: NumberParseException) {
                // do not format a number that is not acceptable for the system.
            }

            if (view.isActive()) {
                // A null number is shown as an empty subtitle.
                view.showSubtitle(nationalNumber?: "")
            }

            // A parse failure leaves the next button's state unchanged.
            try {
                // Next is enabled only when libphonenumber accepts the number as valid for the
                // chosen region.
                val valid = phoneNumberUtil.isValidNumber(phoneNumberUtil.parse(nationalNumber?: "", regionCode))

                if (view.isActive()) {
                    view.setNextEnabled(valid)
                }
            } catch (e : NumberParseException) {

            }
        }

        fun startCall(phoneCode: String?, number: String?, callLabel: String?) {
            // Given phoneCode "44" and number "7911123456", this builds "+44 7911123456"; a null
            // argument is printed as "null". Without a handler, nothing is sent.
            val phoneNumberArg = String.format("+%s %s", phoneCode, number)
            if (callTypeHandler != null) {
                callTypeHandler.onMessage(phoneNumberArg, callLabel, timestamp)
            }
        }

        /**
         * Returns at once when rating is not possible. With surveys enabled, it uses up the rating
         * chance, marks the survey unanswered and hides loading; otherwise it shows retry only
         * when a rating is available.
         */
        fun checkRating() {
            val repository = localRepository.rateRepository
            if (!repository.isRatePossible) {
                return
            }
            val rateConfig = repository.storedRating
            if (rateConfig?.surveyEnabled == true) {
                repository.setRatePossible(false)
                repository.markSurveyUnanswered()
                view.hideLoading()
                return
            }
            if (repository.isRateAvailable) {
                view.showRetry()
            }
        }

        fun start() {
            // A null handler means the call type is not supported; rating is checked only while
            // the view is still active.
            if (callTypeHandler == null) {
                AppLogger.logWarningMessage("Invalid call create type: %s", callCreateType)
                if (view.isActive()) {
                    view.finish()
                    checkRating()
                }
                return
            }

            // The handler's onComplete runs before any of the use cases below are launched.
            callTypeHandler.onComplete()

            // The end user is loaded through executeWithCallback, while the phone number and
            // selected menu go through executeOnIo.
            useCaseHandler.executeWithCallback(getEndUser, LoadEndUserAction.LoadEndUserArgs(),
                            CallLoadCallback(this))

            useCaseHandler.executeOnIo(getPhoneNumber, PhoneNumberHandler.PhoneNumberRequest(),
                    IvrCallResponseAdapter(this))

            // The menu lookup is keyed by the stored user email.
            useCaseHandler.executeOnIo(getSelectedMenu, ShowMenuAction.ShowMenuParams(ujetContext.userEmail),
                    CallCreateRecordingOptionCallback(this))
        }
    }
