/*
 * Provides a compound form view for one store certificate: it inflates its layout, binds the child
 * views by hand, and edits a CertPaper model in place. The host passes a model to setCertModel,
 * which fills in the name, picture, dates and number. Later edits from the number field and the
 * two date pickers are written back into that same model object, and its isReplacedSuccess flag is
 * set when a value is new or changed. Taps on the certificate image go to an UploadListener the
 * host registers, and setStyle switches between a layout with a number field and one with a begin
 * date.
 */
package cn.pelrino.salesman.component.shop.widgets

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.model.store.CertPaper
import app.client.main.common.dialog.DatePickerDialog
import app.base.core.databinding.StoreCertAddBinding

import cn.pelrino.salesman.R
import cn.pelrino.salesman.component.common.widgets.CertificationLayout

/**
 * 证书添加布局
 */
class StoreCertAddLayout : LinearLayout {
    /**
     * Assigned in bindViews, which every constructor calls, so all other members can use it once
     * construction finishes.
     */
    private lateinit var binding: StoreCertAddBinding
    private var uploadListener: UploadListener? = null
    /**
     * Stays null until setCertModel is called; until then the watcher and the date setters still
     * update the views but write nothing to a model.
     */
    private var certModel: CertPaper? = null
    /**
     * Read only once, when bindViews applies the initial style; setStyle takes its own argument
     * and does not write this field.
     */
    private var style = 1
    constructor(context: Context) : super(context) {
        bindViews()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        bindViews()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        bindViews()
    }

    /**
     * Inflates the layout without attaching it, then adds the root as a child. Each child is
     * looked up by ID, and a missing one throws a NullPointerException naming that ID, so a layout
     * that lacks a view fails at construction rather than on first use.
     */
    fun bindViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.store_cert_add, this, false)
        addView(view)
        val clStoreCertAddContent = view.findViewById<ConstraintLayout>(R.id.clStoreCertAddContent) ?: 
            throw NullPointerException("Missing required view with ID: ".plus("clStoreCertAddContent"))
        val etStoreCertAddNumberInput = view.findViewById<EditText>(R.id.etStoreCertAddNumberInput) ?: 
            throw NullPointerException("Missing required view with ID: ".plus("etStoreCertAddNumberInput"))
        val llStoreCertAddBeginDateContainer = view.findViewById<LinearLayout>(R.id.llStoreCertAddBeginDateContainer) ?: 
            throw NullPointerException("Missing required view with ID: ".plus("llStoreCertAddBeginDateContainer"))
        val llStoreCertAddDateContainer = view.findViewById<LinearLayout>(R.id.llStoreCertAddDateContainer) ?: 
            throw NullPointerException("Missing required view with ID: ".plus("llStoreCertAddDateContainer"))
        val llStoreCertAddCertBeginDate = view.findViewById<LinearLayout>(R.id.llStoreCertBeginDate) ?: 
            throw NullPointerException("Missing required view with ID: ".plus("llStoreCertBeginDate"))
        val storeCertAddCertLayout = view.findViewById<CertificationLayout>(R.id.storeCertAddCertLayout) ?: 
            throw NullPointerException("Missing required view with ID: ".plus("storeCertAddCertLayout"))
        val tvStoreCertAddInputBeginDate =
            view.findViewById<TextView>(R.id.tvStoreCertAddInputBeginDate) ?: throw NullPointerException("Missing required view with ID: ".plus("tvStoreCertAddInputBeginDate"))
        val tvStoreCertAddInputDate = view.findViewById<TextView>(R.id.tvStoreCertAddInputDate) ?: 
            throw NullPointerException("Missing required view with ID: ".plus("tvStoreCertAddInputDate"))
        val tvStoreCertAddName = view.findViewById<TextView>(R.id.tvStoreCertAddName) ?: 
            throw NullPointerException("Missing required view with ID: ".plus("tvStoreCertAddName"))
        val tvStoreCertAddTitle = view.findViewById<TextView>(R.id.tvStoreCertAddTitle) ?: 
            throw NullPointerException("Missing required view with ID: ".plus("tvStoreCertAddTitle"))
        val tvStoreCertAddNumberTitle = view.findViewById<TextView>(R.id.tvStoreCertNumberTitle) ?: 
            throw NullPointerException("Missing required view with ID: ".plus("tvStoreCertNumberTitle"))
        //绑定viewBinding完成
        binding = StoreCertAddBinding(
                view as ConstraintLayout,
                clStoreCertAddContent,
                etStoreCertAddNumberInput,
                llStoreCertAddBeginDateContainer,
                llStoreCertAddDateContainer,
                llStoreCertAddCertBeginDate,
                storeCertAddCertLayout,
                tvStoreCertAddInputBeginDate,
                tvStoreCertAddInputDate,
                tvStoreCertAddName,
                tvStoreCertAddTitle,
                tvStoreCertAddNumberTitle
        )
        // Wires every listener once per call; calling this public method again would add a second
        // root view and a second set of listeners.
        binding?.run {
            storeCertAddCertLayout.setShowDeleteButton(false)
            // The listener forwards image taps to the registered uploadListener and does nothing
            // if none is set.
            storeCertAddCertLayout.setImageClickEnabled(false, object : OnClickListener {
                override fun onClick(view: View) {
                    uploadListener?.onUpload()
                }
            })
            llStoreCertAddDateContainer.setOnClickListener(
                    object : OnClickListener {
                        override fun onClick(v: View) {
                            val datePickerDialog = DatePickerDialog()
                            // The dialog offers the permanent option only if the model allows it,
                            // and it starts as permanent when the saved end date is the long-term
                            // marker "长期".
                            certModel?.let {
                                datePickerDialog.showPermanent = it.showPermanent
                            }
                            certModel?.endDate?.run {
                                datePickerDialog.isPermanent = this == "长期"
                            }
                            datePickerDialog.callback = object : DatePickerDialog.DatePickCallback {
                                override fun onDatePicked(isLongTerm: Boolean, year: Int, month: Int, day: Int) {
                                    // A long-term pick stores the marker "长期". Otherwise the parts
                                    // are joined with no separator, and month and day are padded
                                    // to two digits: 2024, 3, 9 gives "20240309".
                                    if (isLongTerm) {
                                        setEndDate("长期")
                                    } else {
                                        val date = year.toString() +
                                                (if (month < 10) "0$month" else month.toString()) +
                                                (if (day < 10) "0$day" else day.toString())
                                        setEndDate(date)
                                    }
                                }
                            }
                            // The cast assumes the view's context is an Activity, whose
                            // fragmentManager hosts the dialog.
                            datePickerDialog.show((context as Activity).fragmentManager, "DatePickerFragmentDialog")
                        }
                    }
            )
            // The begin-date picker sets no permanent options and ignores isLongTerm, so it always
            // produces a padded digit string.
            llStoreCertAddBeginDateContainer.setOnClickListener(
                    object : OnClickListener {
                        override fun onClick(v: View) {
                            val datePickerDialog = DatePickerDialog()
                            datePickerDialog.callback = object : DatePickerDialog.DatePickCallback {
                                override fun onDatePicked(isLongTerm: Boolean, year: Int, month: Int, day: Int) {
                                    val date = year.toString() +
                                            (if (month < 10) "0$month" else month.toString()) +
                                            (if (day < 10) "0$day" else day.toString())
                                    setBeginDate(date)
                                }
                            }
                            datePickerDialog.show((context as Activity).fragmentManager, "DatePickerFragmentDialog")
                        }
                    }
            )
            etStoreCertAddNumberInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
                // Empty text is shown gray and non-empty text dark. The model is then flagged as
                // replaced when the new number differs from the stored one or none was stored, and
                // the text is saved as its number. Retyping the same value leaves the flag as it
                // was, and nothing here ever sets the flag back to false.
                override fun afterTextChanged(editable: Editable) {
                    if (editable.isEmpty()) {
                        etStoreCertAddNumberInput.setTextColor(context.resources.getColor(R.color.color_999999))
                    } else {
                        etStoreCertAddNumberInput.setTextColor(context.resources.getColor(R.color.color_333333))
                    }
                    val oldNumber = certModel?.no

                    //oldNumber可能为空
                    if (oldNumber != null && oldNumber != editable.toString()) {
                        certModel?.isReplacedSuccess = true
                    } else {
                        if (certModel?.no == null) {
                            certModel?.isReplacedSuccess = true
                        }
                    }
                    certModel?.no = editable.toString()
                }
            })
            // Applies the initial style 1, which shows the number field and hides the begin-date
            // row.
            setStyle(style)
        }
    }

    /**
     * An empty date is ignored. The flag rule is the same as for the number: a stored "20240101"
     * that is picked again leaves the flag untouched, while a different or first date sets it.
     */
    private fun setBeginDate(beginDate: String) {
        if (beginDate.isEmpty()) {
            return
        }
        val oldDate = certModel?.beginDate

        //oldDate可能为空
        if (oldDate != null && oldDate != beginDate) {
            certModel?.isReplacedSuccess = true
        } else {
            if (certModel?.beginDate == null)
                certModel?.isReplacedSuccess = true
        }
        certModel?.beginDate = beginDate
        binding.tvStoreCertAddInputBeginDate.text = beginDate
        binding.tvStoreCertAddInputBeginDate.setTextColor(context.resources.getColor(R.color.color_333333))
    }

    /**
     * Uses the same rule for the end date, including the marker, so changing "20240309" to "长期"
     * sets the flag.
     */
    private fun setEndDate(endDate: String) {
        if (endDate.isEmpty()) {
            return
        }
        val oldDate = certModel?.endDate

        //oldDate可能为空
        if (oldDate != null && oldDate != endDate) {
            certModel?.isReplacedSuccess = true
        } else {
            if (certModel?.endDate == null)
                certModel?.isReplacedSuccess = true
        }

        certModel?.endDate = endDate
        binding.tvStoreCertAddInputDate.text = endDate
        binding.tvStoreCertAddInputDate.setTextColor(context.resources.getColor(R.color.color_333333))
    }

    /**
     * Style 1 shows the number title and input and hides the begin date, style 2 does the reverse,
     * and any other value leaves visibility unchanged.
     */
    fun setStyle(style: Int) {
        if (style == 1) {
            binding.llStoreCertBeginDate.visibility = View.GONE
            binding.tvStoreCertNumberTitle.visibility = View.VISIBLE
            binding.etStoreCertAddNumberInput.visibility = View.VISIBLE
        } else if (style == 2) {
            binding.llStoreCertBeginDate.visibility = View.VISIBLE
            binding.tvStoreCertNumberTitle.visibility = View.GONE
            binding.etStoreCertAddNumberInput.visibility = View.GONE
        }
    }

    fun setOnUpLoadListener(listener: UploadListener) {
        uploadListener = listener
    }

    /**
     * Exposes the inner certificate view for hosts that need it directly.
     */
    val certificationLayout: CertificationLayout
        get() = binding.storeCertAddCertLayout
    /**
     * Reads the field's current text; when a model is set, the watcher keeps certModel.no equal to
     * this text.
     */
    val inputNumber: String
        get() = binding.etStoreCertAddNumberInput.text.toString()

    /**
     * Empty input is ignored, so this cannot clear the field. setText fires the watcher, which
     * also writes the number into the model and may set its flag.
     */
    fun setNumber(number: String) {
        if (number.isEmpty()) {
            return
        }
        binding.etStoreCertAddNumberInput.setText(number)
    }

    fun setImageUri(uri: Uri) {
        binding.storeCertAddCertLayout.setCertificationImg(uri)
    }

    fun setImageUrl(url: String) {
        binding.storeCertAddCertLayout.setCertificationImg(url)
    }

    fun getCertModel(): CertPaper? {
        return certModel
    }

    /**
     * The model is stored before the views are filled, so the watcher fired by setText compares
     * the model's own number with itself and does not flag it. Null or empty fields are skipped,
     * which leaves whatever the views showed before. The expired tag "已过期" is added only when
     * expireTag is 2, and other values never clear an existing tag.
     */
    fun setCertModel(model: CertPaper) {
        this.certModel = model
        binding.tvStoreCertAddName.text = model.certName
        if (model.certPic != null && model.certPic.length > 0) {
            binding.storeCertAddCertLayout.setCertificationImg(model.certPic)
        }
        if (model.endDate != null && model.endDate.length > 0) {
            binding.tvStoreCertAddInputDate.text = model.endDate
            binding.tvStoreCertAddInputDate.setTextColor(context.resources.getColor(R.color.color_333333))
        }
        if (model.no != null && model.no.length > 0) {
            binding.etStoreCertAddNumberInput.setText(model.no)
        }
        if (model.beginDate != null && model.beginDate.length > 0) {
            binding.tvStoreCertAddInputBeginDate.text = model.beginDate
            binding.tvStoreCertAddInputBeginDate.setTextColor(context.resources.getColor(R.color.color_333333))
        }
        if (model.expireTag == 2) {
            binding.storeCertAddCertLayout.setCertTag("已过期")
        }
    }

    fun setName(name: String) {
        binding.tvStoreCertAddName.text = name
    }

    /**
     * Called when the certificate image is tapped, so the host can start an upload.
     */
    interface UploadListener {
        fun onUpload()
    }
}
