/*
 * Runs the feedback form: it prefills the name, e-mail and phone fields, lets the user attach one
 * picture, and reports form errors and results for a FeedbackPresenter. onCreate inflates the
 * binding and creates the presenter. setupViews wires the fields and listeners, and it must run
 * before setupTranslations, because that method writes to the back and title views that setupViews
 * assigns. onResume starts the presenter each time the screen returns. A picked picture is
 * decoded, compressed into a temporary JPEG held in imageFile, and shown as a preview.
 */
package com.ixravel.feedback

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri

import com.bumptech.glide.Glide
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig
import com.nguyenhoanglam.imagepicker.model.RootDirectory
import com.nguyenhoanglam.imagepicker.ui.imagepicker.registerImagePicker
import com.ixravel.base.BaseActivity
import com.foodbasics.hamburgini.R

import app.auth2.MultiEditorActionListener
import app.bindings.FeedbackBinding
import app.cache.AppCache
import app.cache.AuthState
import app.cache.MapMarkers
import cache.formatPhone
import cache.sanitize
import cache.toHex
import app.cart.listeners.ConfirmDialogListener as DialogActionListener
import app.ui.click.ClickDispatcher as ViewClickHandler
import listeners.ClickDispatcher
import feedback.FeedbackClickListener
import feedback.FeedbackPresenter
import feedback.FeedbackPresenterImpl
import feedback.FeedbackView
import utils.ObjectUtils

import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.Random

class FeedbackActivity : BaseActivity(),
    FeedbackView {

    /**
     * Assigned in onCreate, so every other method here may use it only after onCreate has run.
     */
    lateinit var binding: FeedbackBinding

    // The screen's cart expiry is BaseActivity's (its view contract has an empty default).
    override fun setCartExpiry() = super<BaseActivity>.setCartExpiry()

    private lateinit var back: MaterialButton
    private lateinit var title: TextView
    lateinit var feedbackPresenter: FeedbackPresenter

    /**
     * Null until a picture is picked, then points at the compressed temporary copy written by
     * imagePickerLauncher; each new pick replaces it with a fresh file.
     */
    @JvmField var imageFile: File? = null

    /**
     * The picker opens only when the user grants the permission; a denial does nothing.
     */
    @JvmField val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            launchImagePicker()
        }
    }

    @JvmField val pickerLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        if (it) {
            val bitmap =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ImageDecoder.decodeBitmap(
                    ImageDecoder.createSource(contentResolver, imageFile?.toUri()!!)
                )
                else MediaStore.Images.Media.getBitmap(contentResolver, imageFile?.toUri())

            binding.image.setImageBitmap(bitmap)
            binding.imgContainer.visibility = View.VISIBLE
            binding.imageEmptyContainer.visibility = View.GONE
        }
    }

    /**
     * The picker is limited to one picture, so only images[0] is used; an empty list, as on
     * cancel, leaves the current picture and imageFile unchanged.
     */
    private val imagePickerLauncher = registerImagePicker { images: ArrayList<Image> ->

        if (images.isNotEmpty()) {
            // ImageDecoder exists only from API 28 (P), so older devices fall back to MediaStore.
            val bitmap =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ImageDecoder.decodeBitmap(
                    ImageDecoder.createSource(contentResolver, images[0].uri)
                )
                else MediaStore.Images.Media.getBitmap(contentResolver, images[0].uri)

            // A unique name such as IMG_<random>.jpg is created in the app cache directory, so
            // each pick gets its own file.
            imageFile = File.createTempFile(
                "IMG_",
                ".jpg",
                cacheDir
            )

            // JPEG quality 30 trades detail for a small file; `use` closes the stream even if
            // compress throws.
            FileOutputStream(imageFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out)
            }
            // The bitmap is needed only for the compressed copy, so its memory is freed at once.
            bitmap.recycle()

            // The preview loads from the picker's original uri, not from the compressed file.
            Glide.with(this).load(images[0].uri).into(binding.image)

            binding.imgContainer.visibility = View.VISIBLE
            binding.imageEmptyContainer.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        feedbackPresenter = FeedbackPresenterImpl(this)
    }

    /**
     * Colors are passed to the picker as hex strings; each label is translated and falls back to
     * the English default given.
     */
    fun launchImagePicker() {
        val white = ContextCompat.getColor(this, R.color.white).toHex()
        val primary = MapMarkers.getPrimaryColor(this).toHex()
        val imagePickerConfig = ImagePickerConfig(
            folderTextColor = primary,
            arrowColor = primary,
            isShowCamera = false,
            backgroundColor = white,
            cursorColor = primary,
            buttonTextColor = white,
            toolbarIconColor = primary,
            folderTitle = AppCache.getInstance().translate("Albums", "Albums"),
            imageTitleColor = primary,
            toolbarDoneButtonText = AppCache.getInstance().translate("upload_selected_image", "UPLOAD SELECTED IMAGE"),
            backButtonText = AppCache.getInstance().translate("back", "Back"),
            isShowNumberIndicator = true,
            limit = 1,
            toolbarFolderTitle = AppCache.getInstance().translate("Photos", "Photos"),
            rootDirectoryName = RootDirectory.DCIM,
            subDirectoryName = getString(R.string.app_name)
        )


        imagePickerLauncher.launch(imagePickerConfig)
    }

    /**
     * A null presenter is ignored, and the one created in onCreate stays in use.
     */
    override fun setPresenter(presenter: FeedbackPresenter?) {
        presenter?.let {
            feedbackPresenter = it as FeedbackPresenter
        }
    }

    override fun setupFonts() {
    }

    override fun setupViews() {
        val contentView = binding.appBarLayout


        // Each lookup ends in !!, so the layout must contain these ids or setup fails with a
        // NullPointerException.
        val toolbar =
            contentView.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)!!
                .findViewById<Toolbar>(R.id.toolbar)!!

        // INVISIBLE hides the cart but keeps its space, so the toolbar layout does not shift.
        toolbar.findViewById<ConstraintLayout>(R.id.cart)!!.visibility = View.INVISIBLE

        // Assigned here and read in setupTranslations, which is why this method must run first.
        back = toolbar.findViewById(R.id.back)!!
        back.visibility = View.VISIBLE
        back.setOnClickListener(
            FeedbackClickListener(
                this,
                0
            )
        )

        title = toolbar.findViewById(R.id.title)!!

        // for this concept the e-mail field is hidden and a generated address is filled in
        val isConceptMatch = ObjectUtils.isEqual(
            AppCache.getInstance()
                .conceptKey,
            "CQcFAwgLDA0"
        )

        // A logged-in user already has name, e-mail and phone filled, so focus goes to the
        // comment; a guest starts at the full name.
        val focusView = if (AuthState.instance
                .isLoggedIn
        ) {
            val customer = AuthState.instance.customer

            // First and last name are joined with a single space.
            binding.fullName.setText(customer.attributes.firstName + " " + customer.attributes.lastName)
            binding.username.setText(customer.attributes.email)

            // For the matched concept, the stored mobile loses its first character and gets the
            // concept dialing code in front. For example, "0501234567" becomes dialingCode +
            // "501234567". An empty mobile gives the dialing code alone.
            val mobile =
                if (isConceptMatch) AppCache.getInstance().concept.dialingCode + customer.attributes.mobile.drop(
                    1
                )
                else customer.attributes.mobile
            binding.phoneNumber.setText(mobile.formatPhone())
            binding.comment
        } else {
            if (isConceptMatch) {
                // Create a Random object
                val random = Random()

                // Generate a random number between 0 and 999
                val randomNumber = random.nextInt(1000)

                // Convert the number to a string with leading zero if necessary
                val formattedNumber = String.format(Locale.ENGLISH, "%02d", randomNumber)
                val characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"


                // For a guest, builds an address such as "dev" + current millis + two random
                // letters + the number (7 becomes "07", 123 stays "123") + "@demo-mail.example";
                // it fills the e-mail field, which is hidden for this concept.
                binding.username.setText(
                    StringBuilder("dev")
                        .append(System.currentTimeMillis())
                        .append(characters[random.nextInt(characters.length)])
                        .append(characters[random.nextInt(characters.length)])
                        .append(formattedNumber.sanitize())
                        .append("@demo-mail.example")
                        .toString()
                )
            }
            binding.fullName
        }

        focusView.requestFocus()

        // The label and its container are hidden together, so nothing of the e-mail field shows
        // for the matched concept.
        binding.usernameLabel.visibility = if (isConceptMatch) View.GONE else View.VISIBLE
        binding.usernameContainer.visibility = if (isConceptMatch) View.GONE else View.VISIBLE

        binding.phoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            // The watcher removes itself before setText, because setText would otherwise call
            // afterTextChanged again without end; it is added back afterwards.
            override fun afterTextChanged(editable: Editable) {
                binding.phoneNumber.removeTextChangedListener(this)
                binding.phoneNumber.setText(binding.phoneNumber.text.toString().formatPhone())
                // Reformatting resets the cursor, so it is moved to the end to let typing
                // continue.
                binding.phoneNumber.setSelection(binding.phoneNumber.length())
                binding.phoneNumber.addTextChangedListener(this)
            }

        })
        binding.comment.setOnEditorActionListener(
            MultiEditorActionListener(
                this,
                2
            )
        )
        binding.deleteButton.setOnClickListener(
            ClickDispatcher(
                this,
                12
            )
        )
        binding.uploadImage.setOnClickListener(
            FeedbackClickListener(
                this,
                1
            )
        )
        binding.submit.setOnClickListener(
            ViewClickHandler(
                this,
                10
            )
        )
    }

    /**
     * Keys given without a fallback text rely on the translation table alone.
     */
    override fun setupTranslations() {
        back.text = AppCache.getInstance().translate("back", "Back")
        title.text = AppCache.getInstance().translate("feedback")
        binding.message.text = AppCache.getInstance()
            .translate("feedback_message", "We value your opinion, so please tell us about your experience with our app or about your meal.")
        binding.addImageLabel.text = AppCache.getInstance().translate(
            "add_an_image_caps",
            "ADD AN IMAGE"
        )
        binding.uploadImage.text =
            AppCache.getInstance().translate("upload_image_caps", "UPLOAD IMAGE")
        binding.fullNameLabel.text = AppCache.getInstance().translate("full_name")
        binding.usernameLabel.text =
            AppCache.getInstance().translate("email_address")
        binding.phoneNumberLabel.text =
            AppCache.getInstance().translate("phone_number")
        binding.commentLabel.text = AppCache.getInstance().translate("your_comment")
        binding.comment.hint = AppCache.getInstance()
            .translate("tell_us_about_your_experience_here", "Tell us about your experience here")
        binding.submit.text =
            AppCache.getInstance().translate("send_feedback_caps", "SEND FEEDBACK")
    }

    /**
     * An empty string hides the error; any other text shows it and closes open dialogs. A null
     * argument throws because of the !!. showEmailError, showPhoneError and showCommentError
     * follow the same rule.
     */
    override fun showNameError(nameError: String?) {
        if (nameError!!.isEmpty()) {
            binding.fullNameError.visibility = View.GONE
        } else {
            binding.fullNameError.text = nameError
            binding.fullNameError.visibility = View.VISIBLE
            dismissDialogs()
        }
    }

    override fun showEmailError(emailError: String?) {
        if (emailError!!.isEmpty()) {
            binding.usernameError.visibility = View.GONE
        } else {
            binding.usernameError.text = emailError
            binding.usernameError.visibility = View.VISIBLE
            dismissDialogs()
        }
    }

    /**
     * The alert has an empty title, with the message as its body.
     */
    override fun showError(message: String?) {
        showAlertDialog("", message)
    }

    override fun showPhoneError(phoneError: String?) {
        if (phoneError!!.isEmpty()) {
            binding.phoneNumberError.visibility = View.GONE
        } else {
            binding.phoneNumberError.text = phoneError
            binding.phoneNumberError.visibility = View.VISIBLE
            dismissDialogs()
        }
    }


    override fun logEvent(
        eventName: String?,
        eventValues: HashMap<String, String>?,
        storeID: String?,
        totalAmount: Double
    ) {
        // Only eventValues is passed on: the event name is always "LeaveReview", with an empty
        // store id and 0.0 as amount, whatever the caller gives.
        logEventAttributesMetric("LeaveReview",eventValues,"", 0.0)
    }

    override fun showCommentError(commentError: String?) {
        if (commentError!!.isEmpty()) {
            binding.commentError.visibility = View.GONE
        } else {
            binding.commentError.text = commentError
            binding.commentError.visibility = View.VISIBLE
            dismissDialogs()
        }
    }

    override fun showSuccess(message: String?) {
        // Unlike showError, the success alert has a translated OK button handled by
        // DialogActionListener.
        showAlertDialog("", message, AppCache.getInstance().translate("ok"), DialogActionListener(this, 1))
    }

    /**
     * start runs on every resume, not only the first; feedbackPresenter is already set because
     * onCreate runs before onResume.
     */
    override fun onResume() {
        super.onResume()
        feedbackPresenter.start()
    }

    companion object {
        const val defaultIndex = 0
    }
}
