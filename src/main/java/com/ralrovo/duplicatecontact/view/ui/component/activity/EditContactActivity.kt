/*
 * Screen for editing one contact's name, phone numbers and photo, pre-filled from one or two
 * contacts passed in the launching intent. onCreate reads the intent, fills the fields and gives
 * each view a numbered ClickListener; any edit sets hasChanges and turns the save label white. A
 * save tap copies the fields into editedContact, runs SaveContactAction on the background executor
 * and broadcasts the new name and number, while the companion saveContact inserts a contact and
 * either finishes or starts a ContactUpdateAction. Photo choices come back through
 * onActivityResult, which decodes, orients and shrinks the image to a 180-pixel thumbnail. The
 * public @JvmField fields are the state shared with the listener classes, which read and write
 * them directly.
 */
package com.ralrovo.duplicatecontact.view.ui.component.activity

import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.simplemobiletools.commons.dialogs.RadioGroupDialog as PickerDialog
import com.simplemobiletools.commons.extensions.normalizePhoneNumber
import app.tasks.core.exec.BackgroundExecutor as AppExecutor
import com.simplemobiletools.commons.models.RadioItem as PickerItem
import app.contacts.data.ContactLoader
import app.contacts.data.ContactUpdateAction
import app.net.result.ErrorDetails
import app.scan.base.BaseActivity
import app.contacts.callback.listeners.ContactsLoadCallback
import app.scan.adapter.listener.EditContactFinishLambda
import app.scan.adapter.listener.EditContactPhotoLambda
import app.scan.adapter.listener.EditNameMenuListener
import app.scan.adapter.listener.EditNumberMenuListener
import app.scan.adapter.listener.SaveContactAction
import app.merge.viewmodel.ContactPickViewModel
import app.merge.viewmodel.ViewModelFactory
import com.simplemobiletools.commons.extensions.toast
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.model.data.local.Contact
import com.ralrovo.duplicatecontact.model.data.local.PhoneNumber
import kotlinx.android.synthetic.main.activity_edit_contact.*
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import javax.inject.Inject

/**
 * Also registers as the view model's ContactsLoadCallback, though both callbacks below do nothing.
 */
class EditContactActivity : BaseActivity(), ContactsLoadCallback {

    /**
     * Must be injected before initViews runs, since that method reads it and an unset lateinit
     * throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var editContactViewModel: ContactPickViewModel
    /**
     * Ids for the photo picker options, matched against the PickerItem ids in the dialog listener;
     * not request codes.
     */
    @JvmField val takePhotoId = 1
    @JvmField val choosePhotoId = 2
    @JvmField val removePhotoId = 3
    @JvmField var primaryContact: Contact? = null
    @JvmField var secondaryContact: Contact? = null
    @JvmField var editedContact: Contact? = null
    /**
     * Request codes checked in onActivityResult. fileRequestCode equals takePhotoId (1), but the
     * two are compared in different places, so they do not collide.
     */
    @JvmField val cameraRequestCode = 101
    @JvmField val galleryRequestCode = 102
    @JvmField val fileRequestCode = 1
    /**
     * Which screen opened this one; 1 shows the name drop-down arrow, any other value shows the
     * number arrow.
     */
    @JvmField var fromPage: Int = 0
    /**
     * Nullable, but onCreate sets it to false, and the save handler unwraps it with !!, so a save
     * click before onCreate would throw.
     */
    @JvmField var hasChanges: Boolean? = null
    /**
     * Set true by saveContact; after that a save tap still broadcasts but no longer starts another
     * SaveContactAction.
     */
    @JvmField var saveStarted: Boolean = false

    companion object {
        /**
         * Default for FROM_PAGE and also the click id of the number field.
         */
        const val NONE = 0

        /**
         * Inserts tempContact through ContactLoader on the calling thread. On success, a plain
         * save sets RESULT_OK and closes the screen, while a save-as-new stamps the activity's
         * parentEmail and runs a ContactUpdateAction on the background executor, with
         * EditContactFinishLambda as its finish callback. On failure it shows the generic error
         * toast and leaves the screen open.
         */
        @JvmStatic
        public fun saveContact(activity: EditContactActivity, isSaveAsNew: Boolean, tempContact: Contact) {
            // Set before the insert, so the flag stays true even if the insert fails.
            activity.saveStarted = true
            // The "inserting" toast is shown only on the plain path; save-as-new shows nothing
            // here.
            if(!isSaveAsNew)   activity.toast(R.string.inserting)
            val wasInserted = ContactLoader(activity)
                .insertContact(tempContact)
            if (wasInserted) {
                if(isSaveAsNew){
                    tempContact.parentEmail =  activity.parentEmail
                    var contactUpdateAction= ContactUpdateAction(
                        ContactLoader(activity),false,tempContact,EditContactFinishLambda(activity))
                    AppExecutor.execute(contactUpdateAction)
                }
                else {
                    activity.setResult(RESULT_OK)
                    activity.finish()
                }
            } else activity.toast(R.string.unknown_error_occurred)
        }
    }

    /**
     * Layout that BaseActivity inflates for this screen.
     */
    override fun getLayoutResId(): Int = R.layout.activity_edit_contact

    /**
     * Builds the view model through the injected factory and points its listener back here.
     */
    override fun initViews() {

        editContactViewModel = viewModelFactory.createViewModel(ContactPickViewModel::class.java)
        editContactViewModel.listener = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives hasChanges a value before any click; the save handler unwraps it with !!.
        hasChanges=false

        primaryContact =
            intent.getParcelableExtra("EDIT_CONTACT_ONE")
        secondaryContact =
            intent.getParcelableExtra("EDIT_CONTACT_TWO")
         fromPage = intent.getIntExtra("FROM_PAGE", NONE)

        // Same object, not a copy: edits made through editedContact at save time also change
        // primaryContact.
        editedContact = primaryContact
        // The source the contact was opened from; saving under another source saves as new.
        parentEmail = primaryContact?.accountName ?: ""
        // Example: a primary contact whose accountName is null gets an empty parentEmail, and the
        // header label shows it empty.
        primaryContact?.parentEmail = parentEmail
        iv_back.setOnClickListener(ClickListener(1, this))
        tv_parent_email.text= primaryContact?.parentEmail
        // Name source: secondaryContact's display name is used when it is non-blank; otherwise
        // primaryContact's name is used, which may be null.
        if (secondaryContact?.displayName!=null && !secondaryContact?.displayName!!.isNullOrBlank())
            et_edit_name.setText(secondaryContact?.displayName)
        else
            et_edit_name.setText(primaryContact?.displayName)
            // Runs whatever the name branch was. It throws if primaryContact is null or has no
            // phone numbers, since it unwraps the list and reads index 0.
            et_edit_number.setText(primaryContact?.phoneNumbers!![0].normalizedNumber)
            button_add_more.setOnClickListener(ClickListener(2, this))
            iv_redcross.setOnClickListener(ClickListener(3, this))
            tv_save.setOnClickListener(ClickListener(4, this))
            iv_camera.setOnClickListener(ClickListener(5, this))
            // Only one drop-down arrow is shown, chosen by fromPage; the other is INVISIBLE, so it
            // keeps its space in the layout.
            if(fromPage==1){
                iv_imgdown_name.visibility = View.VISIBLE
                iv_imgdown_number.visibility = View.INVISIBLE
            }
            else {
                iv_imgdown_name.visibility = View.INVISIBLE
                iv_imgdown_number.visibility = View.VISIBLE
            }
            iv_imgdown_name.setOnClickListener(ClickListener(6, this))
            iv_imgdown_number.setOnClickListener(ClickListener(7, this))
            et_edit_name.setOnClickListener(ClickListener(8, this))
            rl_edit_name.setOnClickListener(ClickListener(9, this))
            et_edit_number.setOnClickListener(ClickListener(0, this))
            // Both watchers are added after the fields are pre-filled, so the setText calls above
            // do not count as edits. Any later keystroke sets hasChanges and enables the save
            // label.
            et_edit_name.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                     tv_save.setTextColor(resources.getColor(R.color.white))
                    hasChanges=true
                }
            })
            et_edit_number.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    tv_save.setTextColor(resources.getColor(R.color.white))
                    hasChanges=true
                }
            })

            // Puts the view returned by getRootView into the ad container at the end of setup.
            ads_layout.addView(getRootView())

    }

    /**
     * The view model reports load results here, but this screen ignores both outcomes.
     */
    override fun onContactListError(error: ErrorDetails) {

    }

    override fun onContactListLoaded(contacts: ArrayList<Contact>) {

    }

    /**
     * Handles three sources, each only when the result is RESULT_OK: a gallery pick (needs data),
     * a file written to the path from createImageFile, and the camera's extras bitmap. Each path
     * stores the chosen URI on primaryContact and in photoPath, and shows a thumbnailSize square
     * in iv_dp.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == galleryRequestCode && data != null) {

                val selectedImage: Uri? = data.data
                val proj = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
                // Resolves the picked content URI to a file path through the MediaStore DATA
                // column. When the cursor is null, or the column gives no path, photoBitmap ends
                // up null and nothing below runs.
                var cursor: Cursor? = contentResolver.query(selectedImage!!, proj, null, null, null)
                photoBitmap = if (cursor != null) {
                    cursor.moveToFirst()
                    val path = try { cursor.getString(cursor.getColumnIndex(proj[1])) } catch (e: Exception) { null }
                    cursor.close()
                    try {
                        // Asks for at least 128 pixels per side before the 180-pixel thumbnail, so
                        // the decode stays small. See decodeSampledBitmap for the sampling
                        // arithmetic.
                        decodeSampledBitmap(File(path!!), 128)
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }

                if (photoBitmap != null) {
                    // Centre-crops and scales to thumbnailSize by thumbnailSize before the
                    // rotation, so the rotation matrix works on the small bitmap.
                    photoBitmap = ThumbnailUtils.extractThumbnail(
                        photoBitmap, thumbnailSize,
                        thumbnailSize
                    )
                    var ei: ExifInterface? = null
                    try {
                        var picturePath: String? = null
                        val selectedImage: Uri? = data.data
                        // Queries the same URI a second time to get the file path that
                        // ExifInterface needs. An IOException here leaves ei null, and the
                        // orientation falls back to UNDEFINED.
                        cursor = contentResolver.query(selectedImage!!, proj, null, null, null)
                        if (cursor != null) {
                            cursor.moveToFirst()
                            val columnIndex = cursor.getColumnIndex(proj[1])
                            picturePath = cursor.getString(columnIndex)
                            cursor.close()
                        }
                        if (picturePath != null) {
                            ei = ExifInterface(picturePath)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // Without a file path (scoped storage) there is no EXIF data to read.
                    val orientation: Int = ei?.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED
                    ) ?: ExifInterface.ORIENTATION_UNDEFINED
                    val bitmap = photoBitmap!!
                    val matrix = Matrix()
                    // Orientations without a transform keep the bitmap as it is
                    var rotate = true
                    // Maps the EXIF orientation to a matrix. For example ROTATE_270 becomes a -90
                    // degree turn, the same end pose as 270, and TRANSPOSE is a 90 degree turn
                    // followed by a horizontal mirror.
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
                        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
                        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
                        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
                        ExifInterface.ORIENTATION_TRANSPOSE -> {
                            matrix.setRotate(90f)
                            matrix.postScale(-1f, 1f)
                        }
                        // A 180 degree turn plus a horizontal mirror gives the same result as a
                        // vertical flip.
                        ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                            matrix.setRotate(180f)
                            matrix.postScale(-1f, 1f)
                        }
                        ExifInterface.ORIENTATION_TRANSVERSE -> {
                            matrix.setRotate(-90f)
                            matrix.postScale(-1f, 1f)
                        }
                        else -> rotate = false
                    }
                    // The source is recycled only after the rotated copy exists. If createBitmap
                    // runs out of memory, photoBitmap becomes null and iv_dp is cleared.
                    if (rotate) {
                        photoBitmap = try {
                            val rotated = Bitmap.createBitmap(
                                bitmap, 0, 0, bitmap.width, bitmap.height,
                                matrix, true
                            )
                            bitmap.recycle()
                            rotated
                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                            null
                        }
                    }
                    iv_dp.setImageBitmap(photoBitmap)
                    // Stores the content URI string, not the resolved file path, as the contact's
                    // photo.
                    primaryContact!!.photoUri=data.data.toString()
                    photoPath = primaryContact!!.photoUri
                }
            } else if (requestCode == fileRequestCode) {
                // Reads back the fixed file path from createImageFile, so whatever last wrote that
                // file is used, and the intent data is ignored.
                val destination = createImageFile()
                val selectedImage = Uri.fromFile(destination)
                primaryContact!!.photoUri=selectedImage.toString()
                photoPath = primaryContact!!.photoUri
                try {
                    // Only the three pure rotations are turned into degrees; all other
                    // orientations leave 0, so no turn is applied.
                    val exif = ExifInterface(destination.absolutePath)
                    val rotation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                    )
                    var rotationInDegrees = 0
                    if (rotation == ExifInterface.ORIENTATION_ROTATE_90) {
                        rotationInDegrees = 90
                    } else if (rotation == ExifInterface.ORIENTATION_ROTATE_180) {
                        rotationInDegrees = 180
                    } else if (rotation == ExifInterface.ORIENTATION_ROTATE_270) {
                        rotationInDegrees = 270
                    }
                    val degree = rotationInDegrees
                    println("0440 angle is post:  $degree")

                    val matrix = Matrix()
                    matrix.postRotate(degree.toFloat())
                    // Decodes the file at full size with no sampling, rotates it, then thumbnails
                    // it. The local photoBitmap shadows the field, hence the this. prefix when
                    // storing the result.
                    var photoBitmap = BitmapFactory.decodeFile(destination.path, null)
                    if (photoBitmap != null) {
                        photoBitmap = Bitmap.createBitmap(
                            photoBitmap,
                            0,
                            0,
                            photoBitmap.width,
                            photoBitmap.height,
                            matrix,
                            true
                        )
                        this.photoBitmap = photoBitmap
                        if (this.photoBitmap != null) {
                            this.photoBitmap = ThumbnailUtils.extractThumbnail(
                                this.photoBitmap, thumbnailSize,
                                thumbnailSize
                            )
                            iv_dp.setImageBitmap(this.photoBitmap)
                        }
                    }
                } catch (e: IOException) {
                    println("AsyncTaskRunner.onPostExecute Error in setting image $e")
                } catch (e:OutOfMemoryError){
                    println("AsyncTaskRunner.onPostExecute OOM Error in setting imag")
                }
            }else if(requestCode == cameraRequestCode){

                try {
                // photoUri and photoPath are set before the bitmap is read, so they stay set even
                // if the cast below throws and the catch runs.
                primaryContact!!.photoUri=data?.data.toString()
                photoPath = primaryContact!!.photoUri
                  // Reads the small preview bitmap the camera puts in the "data" extra. If it is
                  // missing, the cast throws and the catch leaves the old thumbnail in place.
                  var photoBitmap = data?.extras?.get("data") as Bitmap
                this.photoBitmap = photoBitmap
                this.photoBitmap = if (photoBitmap != null) {
                    ThumbnailUtils.extractThumbnail(
                        photoBitmap, thumbnailSize,
                        thumbnailSize
                    )
                } else {
                    null
                }
                iv_dp.setImageBitmap(this.photoBitmap)

            }catch (e:java.lang.Exception){
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * Builds a path under external storage: the Contact Cleaner folder, then Contact Images, then
     * myImage.png. Only the two folders are created, one level at a time; the file itself is not
     * created. Each call returns the same path.
     */
    fun createImageFile(): File {
        val rootLocation = File(Environment.getExternalStorageDirectory(), "/Contact Cleaner/")
        if (!rootLocation.exists()) {
            rootLocation.mkdir()
        }
        val parent = File(rootLocation.absolutePath, "Contact Images/")
        if (!parent.exists()) {
            parent.mkdir()
        }
        val image = File(parent, "myImage.png")

        return image
    }
    /**
     * Two-pass decode. The first pass reads only the bounds, then the size is halved while both
     * halves stay at or above reqSize, and the last doubling of scale is undone. Example with
     * 1000x800 and reqSize 128: the sizes go 500x400 then 250x200 with scale 4, 125 is too small
     * so the loop stops, scale drops to 2, and the image decodes at 500x400. Returns null on
     * IOException, including a missing file, or on out of memory.
     */
    fun decodeSampledBitmap(file: File, reqSize: Int): Bitmap? {
        try {
            // Decode image size
            var options: BitmapFactory.Options? = null
            var width: Int
            var height: Int
            var scale: Int
            options = BitmapFactory.Options()
            scale = 1
            options.inJustDecodeBounds = true
            val fis = FileInputStream(file)
            BitmapFactory.decodeStream(fis, null, options)
            fis.close()
            width = options.outWidth
            height = options.outHeight
            // An image with either side below 2*reqSize leaves the loop at once with scale 1, and
            // is decoded at full size.
            while (true) {
                if (width / 2 < reqSize || height / 2 < reqSize) {
                    break
                }
                width /= 2
                height /= 2
                scale *= 2
            }
            if (scale >= 2) {
                scale /= 2
            }

            // Decode with inSampleSize
            options = BitmapFactory.Options()
            // inSampleSize is taken as a power of two, and the loop only ever produces powers of
            // two.
            options.inSampleSize = scale
            val sampledFis = FileInputStream(file)
            val b = BitmapFactory.decodeStream(sampledFis, null, options)
            sampledFis.close()
            return b
        } catch (e: IOException) {
            e.printStackTrace()
        }catch (e:OutOfMemoryError){

        }
        return null
    }
    /**
     * Latest thumbnail shown in iv_dp, or null when decoding failed.
     */
    @JvmField var photoBitmap: Bitmap? = null
    /**
     * Side length in pixels of the square thumbnail for every photo source.
     */
    val thumbnailSize = 180
    /**
     * URI string of the chosen photo; a non-empty value makes the picker offer "remove photo".
     */
    @JvmField var photoPath=""
    /**
     * Account name of the contact as opened; saveContact copies it onto contacts saved as new.
     */
    @JvmField var parentEmail=""
    /**
     * One shared listener class whose id picks the action: 0 is the number field, 1 back, 2 add a
     * number, 3 remove the second number, 4 save, 5 photo, 6 and 7 the name and number drop-downs,
     * 8 and 9 the name field and its row.
     */
    class ClickListener(private val id: Int, private val activity: EditContactActivity) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            when (id) {
                NONE -> {
                    activity.hasChanges=true
                    activity.tv_save.setTextColor(activity.resources.getColor(R.color.white))

                }
                1 -> activity.onBackPressed()
                // Shows the second number row and enables the save label, but does not set
                // hasChanges, so save stays a no-op until some text actually changes.
                2 -> {
                    activity.tv_save.setTextColor(activity.resources.getColor(R.color.white))
                    activity.rl_edit_num_2.visibility = View.VISIBLE
                    activity.button_add_more.visibility = View.VISIBLE


                }
                // Hides the second number row; the save handler then skips et_edit_number_2
                // whatever it holds.
                3 -> {
                    activity.rl_edit_num_2.visibility = View.GONE

                }
                // Ignored unless something has changed since the last save. hasChanges is reset at
                // once, so repeated taps do nothing until the next edit.
                4 -> {
                    if (!activity.hasChanges!!)
                        return
                    activity.hasChanges=false
                    // After saveContact has started once, this block is skipped, but the broadcast
                    // below is still sent.
                    if(!activity.saveStarted) {
                        // Most fields are copied from primaryContact. While editedContact is still
                        // the object set in onCreate, those copies write values back onto
                        // themselves, and only the name and numbers really change.
                        var tempContact = activity.editedContact

                        if (tempContact != null) {
                            val editedContactData = activity.primaryContact!!
                            tempContact.accountName = editedContactData.accountName
                            var name = activity.et_edit_name.text.toString()
                            tempContact.displayName = name
                            tempContact.accountType = editedContactData.accountType
                            tempContact.dataId = editedContactData.dataId
                            tempContact.lookupKey = editedContactData.lookupKey
                            tempContact.sortKey = editedContactData.sortKey
                            tempContact.photoUri = editedContactData.photoUri
                            // Builds at most two numbers, and an empty string adds nothing.
                            // Example: "555 1234" in the first field with the second row hidden
                            // gives a list of one PhoneNumber.
                            val phoneNumbers = ArrayList<PhoneNumber>()
                            for (i in 0..1) {
                                // The second number is read only while its row is shown.
                                val newNumberStr = if (i == 0)
                                    activity.et_edit_number.text.toString()
                                else if (activity.rl_edit_num_2.visibility == View.VISIBLE)
                                    activity.et_edit_number_2.text.toString()
                                else ""
                                // Both new numbers take their type and label from the original
                                // first number. This throws if primaryContact has no numbers.
                                val type = editedContactData.phoneNumbers!![0].type
                                val label = editedContactData.phoneNumbers!![0].label
                                if (newNumberStr.isNotEmpty()) {
                                    val normalizedNumber = newNumberStr.normalizePhoneNumber()
                                    phoneNumbers.add(
                                        PhoneNumber(
                                            newNumberStr, type, label, normalizedNumber
                                        )
                                    )
                                }
                            }
                            tempContact.phoneNumbers = phoneNumbers
                            tempContact.starred = editedContactData.starred
                            tempContact.isDeleted = editedContactData.isDeleted
                            tempContact.isVisible = editedContactData.isVisible
                            // Runs the save off the main thread, with an empty string as the
                            // second argument and this activity for callbacks.
                            AppExecutor.execute(
                                SaveContactAction(
                                    tempContact,
                                    "",
                                    activity
                                )
                            )
                        }
                    }
                    // Tells other screens listening for "custom-merge-refresh" about the new name
                    // and first number; the second number is not included.
                    val intentFrag: Intent = Intent("custom-merge-refresh")
                    intentFrag.putExtra("newName",  activity.et_edit_name.text.toString())
                    intentFrag.putExtra("newNumber",  activity.et_edit_number.text.toString())
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intentFrag)

                }
                // Offers take and choose photo, and adds remove only when the contact has a photo
                // or one was picked here. The selection is handled by EditContactPhotoLambda.
                5 -> {
                    activity.tv_save.setTextColor(activity.resources.getColor(R.color.white))

                    val contactOptions = ArrayList<PickerItem>()
                    contactOptions.add(
                        PickerItem(
                            activity.takePhotoId,
                            activity.getString(R.string.take_photo)
                        )
                    )
                    contactOptions.add(
                        PickerItem(
                            activity.choosePhotoId,
                            activity.getString(R.string.choose_photo)
                        )
                    )
                    if (activity.photoPath.isNotEmpty() || activity.primaryContact!!.photo != null) {
                        contactOptions.add(
                            PickerItem(
                                activity.removePhotoId,
                                activity.getString(R.string.remove_photo)
                            )
                        )
                    }

                    PickerDialog(
                        activity, contactOptions, listener = EditContactPhotoLambda(activity)
                    )

                }

                // Lists both contacts' names as menu items, then inflates poupup_menu into the
                // same menu, so its items follow them. Throws if either contact or its name is
                // null.
                6 -> {
                    val nameListMenuItem = arrayOf<String>(activity.primaryContact?.displayName!!,
                        activity.secondaryContact?.displayName!!)

                    val popup = PopupMenu(activity, activity.iv_imgdown_name)


                    for (i in 0..nameListMenuItem.size - 1) {
                        popup.menu.add(nameListMenuItem[i])
                    }
                    val inflater: MenuInflater = popup.getMenuInflater()
                    inflater.inflate(R.menu.poupup_menu, popup.menu)

                    popup.setOnMenuItemClickListener(EditNameMenuListener(activity))

                    popup.show()
                }
                // Same as the name drop-down, but offers each contact's first normalized number
                // and hands the chosen item to EditNumberMenuListener. Throws if either contact or
                // its number list is missing.
                7 -> {

                    val nameListMenuItem = arrayOf<String>(activity.primaryContact?.phoneNumbers!![0].normalizedNumber,
                        activity.secondaryContact?.phoneNumbers!![0].normalizedNumber)

                    val popup = PopupMenu(activity, activity.iv_imgdown_number)

                    for (i in 0..nameListMenuItem.size - 1) {
                        popup.menu.add(nameListMenuItem[i])
                    }
                    val inflater: MenuInflater = popup.getMenuInflater()
                    inflater.inflate(R.menu.poupup_menu, popup.menu)

                    popup.setOnMenuItemClickListener(EditNumberMenuListener(activity))
                    popup.show()
                    }


                // Tapping the name field or its row counts as an edit even if no text changes,
                // which makes the save tap act.
                8 -> {
                    activity.hasChanges=true
                    activity.tv_save.setTextColor(activity.resources.getColor(R.color.white))
                }
                9 -> {
                    activity.hasChanges=true
                    activity.tv_save.setTextColor(activity.resources.getColor(R.color.white))
                }
                else -> {
                }
            }
        }


    }


}
