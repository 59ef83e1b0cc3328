package company.tap.gosellapi.open.delegate;

import company.tap.gosellapi.internal.api.callbacks.GoSellError;
import company.tap.gosellapi.internal.api.models.Authorize;
import company.tap.gosellapi.internal.api.models.Charge;
import company.tap.gosellapi.internal.api.models.Token;
import company.tap.gosellapi.open.models.CardsList;

/** What a goSell session reports to the app, plain stand-in of the SDK's interface. */
public interface SessionDelegate {
    void paymentSucceed(Charge charge);
    void paymentFailed(Charge charge);
    void authorizationSucceed(Authorize authorize);
    void authorizationFailed(Authorize authorize);
    void cardSaved(Charge charge);
    void cardSavingFailed(Charge charge);
    void cardTokenizedSuccessfully(Token token);
    void cardTokenizedSuccessfully(Token token, boolean saveCardEnabled);
    void savedCardsList(CardsList cardsList);
    void sdkError(GoSellError goSellError);
    void sessionIsStarting();
    void sessionHasStarted();
    void sessionCancelled();
    void sessionFailedToStart();
    void invalidCardDetails();
    void backendUnknownError(String message);
    void invalidTransactionMode();
    void invalidCustomerID();
    void userEnabledSaveCardOption(boolean saveCardEnabled);
}
