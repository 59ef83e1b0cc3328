/*
 * Drives phone verification and the sign-in that follows it, talking to the API through ApiClient
 * and reporting back only through the PhoneAuthView it holds. resendCode validates a number and
 * asks for an SMS. verifyCode checks the code and then either updates the customer's email and
 * mobile, which continues through SocialLoginCallback, or signs up with credentials. loginAsGuest
 * signs a guest in with the code. The guest and credential routes, like the Google and Facebook
 * callbacks, store a token in AuthState and end in fetchCustomer, which caches the customer, saves
 * a pending delivery address, registers the device and pages through favorites.
 */
package auth.phone;

import android.os.Handler;

import api.ApiCallback;
import api.ApiConfig;

import app.AppHelper;
import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.LanguageManager;
import app.cache.PriceFormatter2;

import com.ixravel.solosdk.api.models.Pagination;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.LoginOption;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.CustomerSMSVerificationBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.ixravel.solosdk.api.models.requestbodies.ResendSMSBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerEmailMobileBody;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import api.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import service.ApiService;

public final class PhoneAuthPresenterImpl implements PhoneAuthPresenter {

	/**
	 * The view every result and error is reported to; the callbacks in this package reach it as
	 * presenter.view.
	 */
	public final PhoneAuthView view;

	public PhoneAuthPresenterImpl(PhoneAuthView view) {
		this.view = view;
		// Registers this presenter with the view in the constructor, so the view can call start,
		// resendCode and the rest as soon as the presenter exists.
		this.view.setPresenter(this);
	}

	@Override
	public void start() {
		view.setupViews();
		view.setupFonts();
		view.setupTranslations();
	}

	/**
	 * Validates the number locally before any request. An empty string gets phone_number_required
	 * and a string PriceFormatter2 rejects gets phone_number_invalid. A valid number clears the
	 * phone error with an empty message before the SMS request is queued.
	 */
	@Override
	public void resendCode(String customerId, String phoneNumber) {
		boolean valid = true;

		if (phoneNumber.isEmpty()) {
			view.showPhoneError(AppCache.getInstance().translate("phone_number_required"));
			valid = false;
		} else if (!PriceFormatter2.isValidPhoneNumber(phoneNumber)) {
			view.showPhoneError(AppCache.getInstance().translate("phone_number_invalid"));
			valid = false;
		} else {
			view.showPhoneError("");
		}

		if (!valid) return;

		// Only reached with a valid number. The body carries the customer id and the number as
		// given, so callers pass it already joined with its dialling code, as validatePhoneNumber
		// does.
		ResendSMSBody resendSMSBody = new ResendSMSBody(customerId, phoneNumber);
		ApiClient apiClient = ApiClient.getInstance();
		apiClient.enqueue(((ApiService) apiClient.service)
						.resendCustomerSms(ApiConfig.INSTANCE.getHeaders(), resendSMSBody),
				new ApiCallback() {
					@Override
					public void onSuccess(Object responseObject) {
						// The response body is not read; any success just tells the view the code
						// went out.
						view.onCodeResent();
					}

					@Override
					public void onError(Object error) {
						AppHelper.logObject(error);

						if (error instanceof JSONObject) {
							try {
								JSONObject json = (JSONObject) error;
								// Errors are read as {"error":{"detail":...}} or
								// {"error":[{"detail":...}]}, where only the first entry's detail
								// is shown. A missing key, an empty array or a non-JSON error ends
								// in the send_verification_code_error message instead.
								Object obj = json.get("error");

								String errorMessage = AppCache.getInstance()
										.translate("an_error_occurred");
								if (obj instanceof JSONObject) {
									JSONObject jsonObject = (JSONObject) obj;
									errorMessage = jsonObject.getString("detail");
								} else if (obj instanceof JSONArray) {
									JSONArray jsonArray = (JSONArray) obj;
									JSONObject jsonObject = jsonArray.getJSONObject(0);
									errorMessage = jsonObject.getString("detail");
								}

								view.showResendError(errorMessage);
								return;
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						view.showResendError(AppCache.getInstance().translate("send_verification_code_error"));
					}
				});
	}

	/**
	 * Checks the code the customer typed and, once the server accepts it, moves on to finishing
	 * the account. An empty code stops here with code_required and sends nothing.
	 */
	@Override
	public void verifyCode(final String customerId,
			final String email,
			final String password,
			final String phoneNumber,
			String code) {
		boolean valid = true;

		if (code.isEmpty()) {
			view.showCodeError(AppCache.getInstance().translate("code_required"));
			valid = false;
		}

		if (!valid) return;

		CustomerSMSVerificationBody verificationBody = new CustomerSMSVerificationBody(code);
		ApiClient apiClient = ApiClient.getInstance();
		apiClient.enqueue(((ApiService) apiClient.service)
						.verifyCustomerSms(ApiConfig.INSTANCE.getHeaders(), String.valueOf(customerId), verificationBody),
				new ApiCallback() {
					@Override
					public void onSuccess(Object responseObject) {
						// A success whose body is not a JSONObject is treated as a failure and
						// shows verifying_number_error.
						if (responseObject instanceof JSONObject) {
							HashMap<String, String> properties = new HashMap<>();
							properties.put("Mobile Number", phoneNumber);
							view.logEvent("EnterOTP", properties, null, 0.0);

							// An empty password selects the update route: the mobile is sent with
							// every plus sign removed, so +15550100 becomes 15550100, and the
							// chain continues in SocialLoginCallback. Otherwise the customer signs
							// up with the password.
							if (password.isEmpty()) {
								updateCustomer(String.valueOf(customerId),
										email,
										phoneNumber.replace("+", ""));
							} else {
								// new Handler() binds to the calling thread's Looper, and each
								// sign-up is posted to run 400 ms later on it rather than directly
								// inside this callback.
								final Handler handler = new Handler();
								// Unless the concept's login option is EMAIL, the phone number,
								// not the email, is used as the sign-up identifier.
								if (AppCache.getInstance()
										.getConcept()
										.getLoginOption() != LoginOption.EMAIL) {
									handler.postDelayed(() -> signUpWithCredentials(phoneNumber, password), 400);
								} else {
									handler.postDelayed(() -> signUpWithCredentials(email, password), 400);
								}
							}
						} else {
							view.showError(AppCache.getInstance()
									.translate("verifying_number_error"));
						}
					}

					@Override
					public void onError(Object error) {
						AppHelper.logObject(error);

						if (error instanceof JSONObject) {
							try {
								JSONObject json = (JSONObject) error;
								Object obj = json.get("error");

								String errorMessage = AppCache.getInstance()
										.translate("an_error_occurred");
								if (obj instanceof JSONObject) {
									JSONObject jsonObject = (JSONObject) obj;
									errorMessage = jsonObject.getString("detail");
								} else if (obj instanceof JSONArray) {
									JSONArray jsonArray = (JSONArray) obj;
									JSONObject jsonObject = jsonArray.getJSONObject(0);
									errorMessage = jsonObject.getString("detail");
								}

								view.showError(errorMessage);
								return;
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						view.showError(AppCache.getInstance()
								.translate("verifying_number_error"));
					}
				});
	}

	/**
	 * Clears the stored password before the request is queued, whatever the outcome. On success
	 * the token is stored and the chain continues in fetchCustomer.
	 */
	@Override
	public void loginAsGuest(final String email, String otp) {
		AuthState.INSTANCE.setPassword("");

		// The one-time code takes the password's place in the login body.
		final LoginBody loginBody = new LoginBody(email, otp);
		ApiClient apiClient = ApiClient.getInstance();
		apiClient.enqueue(((ApiService) apiClient.service)
						.loginGuest(ApiConfig.INSTANCE.getHeaders(), loginBody),
				new ApiCallback() {
					@Override
					public void onSuccess(Object responseObject) {
						if (responseObject instanceof JSONObject) {
							try {
								JSONObject object = (JSONObject) responseObject;
								JSONObject data = object.getJSONObject("data");

								JSONObject attributes = data.getJSONObject("attributes");
								Customer customer = AppHelper.createGson()
										.fromJson(data.toString(), Customer.class);

								String token = attributes.getString("token");
								AuthState.INSTANCE.setToken(token);

								HashMap<String, String> properties = new HashMap<>();
								properties.put("Guest", email);
								view.logEvent("Login", properties, null, 0.0);

								fetchCustomer(customer.getId());
								return;
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						view.showError(AppCache.getInstance().translate("verifying_number_error"));
					}

					@Override
					public void onError(Object error) {
						AppHelper.logObject(error);

						if (error instanceof JSONObject) {
							try {
								JSONObject json = (JSONObject) error;
								Object obj = json.get("error");

								String errorMessage = AppCache.getInstance()
										.translate("an_error_occurred");
								if (obj instanceof JSONObject) {
									JSONObject jsonObject = (JSONObject) obj;
									errorMessage = jsonObject.getString("detail");
								} else if (obj instanceof JSONArray) {
									JSONArray jsonArray = (JSONArray) obj;
									JSONObject jsonObject = jsonArray.getJSONObject(0);
									errorMessage = jsonObject.getString("detail");
								}

								view.showError(AppCache.getInstance()
										.translate("verifying_number_error"));
								return;
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						view.showError(AppCache.getInstance().translate("verifying_number_error"));
					}
				});
	}

	/**
	 * Sends the email and the plus-free mobile to the customer record. SocialLoginCallback
	 * receives the email address as its phoneNumber value, and its success triggers the provider
	 * login recorded in AuthState.
	 */
	private void updateCustomer(String customerId, final String emailAddress, String phoneNumber) {
		final UpdateCustomerEmailMobileBody updateCustomerEmailMobileBody = new UpdateCustomerEmailMobileBody(
				emailAddress, phoneNumber);

		ApiClient apiClient = ApiClient.getInstance();
		apiClient.enqueue(((ApiService) apiClient.service)
						.updateCustomerEmailMobile(ApiConfig.INSTANCE.getHeaders(),
								customerId,
								updateCustomerEmailMobileBody),
				new SocialLoginCallback(this, emailAddress));
	}

	/**
	 * Creates an account from an identifier and a password. Only on success are the token and the
	 * password stored in AuthState, before a SignUp event is logged under the Manual key and
	 * fetchCustomer loads the profile.
	 */
	public void signUpWithCredentials(final String email, final String password) {
		LoginBody loginBody = new LoginBody(email, password);
		ApiClient apiClient = ApiClient.getInstance();
		apiClient.enqueue(((ApiService) apiClient.service)
						.signUp(ApiConfig.INSTANCE.getHeaders(), loginBody),
				new ApiCallback() {
					@Override
					public void onSuccess(Object responseObject) {
						if (responseObject instanceof JSONObject) {
							try {
								JSONObject object = (JSONObject) responseObject;
								JSONObject data = object.getJSONObject("data");

								JSONObject attributes = data.getJSONObject("attributes");
								String token = attributes.getString("token");

								AuthState.INSTANCE.setToken(token);
								AuthState.INSTANCE.setPassword(password);

								HashMap<String, String> properties = new HashMap<>();
								properties.put("Manual", email);
								view.logEvent("SignUp", properties, null, 0.0);

								Customer customer = AppHelper.createGson()
										.fromJson(data.toString(), Customer.class);

								fetchCustomer(customer.getId());
								return;
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						view.showError(AppCache.getInstance().translate("verifying_number_error"));
					}

					@Override
					public void onError(Object error) {
						AppHelper.logObject(error);

						if (error instanceof JSONObject) {
							try {
								JSONObject json = (JSONObject) error;
								Object obj = json.get("error");

								String errorMessage = AppCache.getInstance()
										.translate("an_error_occurred");
								if (obj instanceof JSONObject) {
									JSONObject jsonObject = (JSONObject) obj;
									errorMessage = jsonObject.getString("detail");
								} else if (obj instanceof JSONArray) {
									JSONArray jsonArray = (JSONArray) obj;
									JSONObject jsonObject = jsonArray.getJSONObject(0);
									errorMessage = jsonObject.getString("detail");
								}

								view.showError(errorMessage);
								return;
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						view.showError(AppCache.getInstance().translate("verifying_number_error"));
					}
				});
	}

	/**
	 * Loads the full customer record by id and stores it in AuthState before anything else, since
	 * loadFavorites and the address reload read the customer back from there.
	 */
	public void fetchCustomer(String customerId) {
		ApiClient.getInstance().getCustomer(customerId, new ApiCallback() {
			@Override
			public void onSuccess(Object responseObject) {
				if (responseObject instanceof JSONObject) {
					try {
						JSONObject object = (JSONObject) responseObject;
						JSONObject data = object.getJSONObject("data");

						Customer customer = AppHelper.createGson()
								.fromJson(data.toString(), Customer.class);
						AuthState.INSTANCE.setCustomer(customer);

						// Save the pending delivery address to the customer and select it
						if (AppCache.getInstance().getOrderType() == OrderType.DELIVERY
								&& AppCache.getInstance().getOrderDeliveryAddress() != null) {
							// Copies the pending delivery label, address, coordinates, telephone
							// and instructions from AppCache into the address body; the remaining
							// fields are empty strings.
							CreateCustomerAddressBody createCustomerAddressBody = new CreateCustomerAddressBody("",
									AppCache.getInstance().getOrderDeliveryLabel(),
									"",
									"",
									"",
									"",
									"",
									AppCache.getInstance().getOrderDeliveryAddress(),
									AppCache.getInstance().getOrderDeliveryLatitude(),
									AppCache.getInstance().getOrderDeliveryLongitude(),
									AppCache.getInstance().getOrderDeliveryTelephone(),
									AppCache.getInstance().getOrderDeliveryInstructions(),
									"");
							// loadFavorites is called later in this same pass, not from these
							// callbacks, so it does not wait for the address save or the device
							// registration. Failures in those calls are only logged and never
							// reach the view.
							ApiClient.getInstance()
									.createAddress(createCustomerAddressBody, customer.getId(), new ApiCallback() {
										@Override
										public void onSuccess(Object responseObject) {
											ApiClient.getInstance()
													.getAddresses(AuthState.INSTANCE
															.getCustomer()
															.getId(), new ApiCallback() {
														@Override
														public void onSuccess(Object responseObject) {
															try {
																JSONObject object = new JSONObject(responseObject.toString());
																JSONArray data = object.getJSONArray("data");
																List<Address> addresses = new LinkedList<>();
																for (int i = 0; i < data.length(); i++) {
																	JSONObject addressObject = data.getJSONObject(i);
																	Address address = Address.parseAddress(addressObject);
																	addresses.add(address);
																}

																// The first address in the server's list becomes the
																// order address. The pending delivery address is
																// then cleared, so the null check above skips saving
																// it again on a later login. An empty list leaves
																// the pending address in place.
																if (!addresses.isEmpty()) {
																	Address address = addresses.get(0);

																	AppCache.getInstance()
																			.setOrderType(OrderType.DELIVERY);
																	AppCache.getInstance()
																			.setOrderAddress(address);
																	AppCache.getInstance()
																			.setOrderDeliveryAddress(null);
																}
															} catch (JSONException e) {
																e.printStackTrace();
															}
														}

														@Override
														public void onError(Object error) {
															AppHelper.logObject(error);
														}
													});
										}

										@Override
										public void onError(Object error) {
											AppHelper.logObject(error);
										}
									});
						}

						// Register this device for the customer
						String deviceToken = AuthState.INSTANCE.getDeviceId();
						// A device id is generated once as a random UUID and stored, so later
						// logins reuse it.
						if (deviceToken.isEmpty()) {
							deviceToken = UUID.randomUUID().toString();
							AuthState.INSTANCE.setDeviceId(deviceToken);
						}
						String authToken = AuthState.INSTANCE.getPushToken();
						// The mobile registered with the device comes from the fetched customer's
						// attributes, not from the number typed on this screen.
						String phoneNumber = customer.getAttributes().getMobile();
						ApiClient.getDeviceClient()
								.registerDevice(authToken,
										deviceToken,
										phoneNumber,
										customer.getId(),
										new ApiCallback() {
											@Override
											public void onSuccess(Object responseObject) {
												try {
													JSONObject object = new JSONObject(responseObject.toString());
													JSONObject data = object.getJSONObject("data");

													// The id returned by registration becomes the device
													// token used for the language update; an empty id
													// skips that update.
													String registeredDeviceToken = data.getString("id");
													AuthState.INSTANCE
															.setDeviceToken(registeredDeviceToken);

													if (!AuthState.INSTANCE
															.getDeviceToken()
															.isEmpty()) {
														ApiClient.getDeviceClient()
																.updateDeviceLanguage(AuthState.INSTANCE
																				.getDeviceToken(),
																		LanguageManager.getInstance()
																				.getCurrentLanguage(),
																		new ApiCallback() {
																			@Override
																			public void onSuccess(Object responseObject) {
																			}

																			@Override
																			public void onError(Object error) {
																				AppHelper.logObject(error);
																			}
																		});
													}
												} catch (JSONException e) {
													e.printStackTrace();
												}
											}

											@Override
											public void onError(Object error) {
												AppHelper.logObject(error);
											}
										});

						// Favorites start at page 1, which also resets the cached set.
						loadFavorites(1);
						return;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// Reached when the reply is not a JSONObject or a JSONException is thrown, for
				// example when the data key is missing.
				view.showError(AppCache.getInstance().translate("verifying_number_error"));
			}

			@Override
			public void onError(Object error) {
				AppHelper.logObject(error);

				if (error instanceof JSONObject) {
					try {
						JSONObject json = (JSONObject) error;
						Object obj = json.get("error");

						String errorMessage = AppCache.getInstance()
								.translate("an_error_occurred");
						if (obj instanceof JSONObject) {
							JSONObject jsonObject = (JSONObject) obj;
							errorMessage = jsonObject.getString("detail");
						} else if (obj instanceof JSONArray) {
							JSONArray jsonArray = (JSONArray) obj;
							JSONObject jsonObject = jsonArray.getJSONObject(0);
							errorMessage = jsonObject.getString("detail");
						}

						view.showError(errorMessage);
						return;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				view.showError(AppCache.getInstance().translate("verifying_number_error"));
			}
		});
	}

	/**
	 * Fetches favorites one page at a time and calls itself with the next page until the last.
	 * With three total pages it requests 1, 2 and 3 and then tells the view loading ended.
	 */
	public void loadFavorites(final int page) {
		ApiClient.getInstance()
				.getFavorites(AuthState.INSTANCE.getCustomer().getId(),
						String.valueOf(page),
						new ApiCallback() {
							@Override
							public void onError(Object error) {
								AppHelper.logObject(error);
								// A failed page still ends loading for the view; ids gathered from
								// earlier pages stay in AppCache.
								view.onFavoritesLoaded();
							}

							@Override
							public void onSuccess(Object responseObject) {
								try {
									JSONObject object = new JSONObject(responseObject.toString());
									Pagination pagination = Pagination.parse(object);

									// The first page starts a fresh set of favorite ids
									if (page == 1) {
										AppCache.getInstance().setFavorites(new HashSet<>());
									}

									// Later pages add to the set already in AppCache, so item ids
									// from every page end up together.
									Set<String> favoriteIds = AppCache.getInstance().getFavorites();

									JSONArray data = object.getJSONArray("data");
									for (int i = 0; i < data.length(); i++) {
										JSONObject faveObject = data.getJSONObject(i);
										Favorite favorite = Favorite.parseFavorites(faveObject);
										favoriteIds.add(favorite.getAttributes().getItemId());
									}

									AppCache.getInstance().setFavorites(favoriteIds);

									// Loading stops once the page reaches or passes the total,
									// which also covers a reported total of zero pages.
									if (page >= pagination.getTotalPages()) {
										view.onFavoritesLoaded();
									} else {
										loadFavorites(page + 1);
									}
								} catch (JSONException e) {
									e.printStackTrace();
									// Parse failures go through onError, so the view still gets
									// onFavoritesLoaded.
									onError(e);
								}
							}
						});
	}

	/**
	 * Joins the dial code and then the number, cleans the result with PriceFormatter2 and reuses
	 * resendCode for validation and sending.
	 */
	@Override
	public void validatePhoneNumber(String customerId, String phoneNumber, String dialCode) {
		resendCode(customerId, PriceFormatter2.cleanPhoneNumber(dialCode + phoneNumber));
	}
}
