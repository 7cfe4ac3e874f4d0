/*
 * Screen where a store's certificate items are checked and then submitted for audit. onCreate
 * builds the binding, registers for EventBus events and sets up an initially empty
 * CertAuditAdapter2 list. It fills the store and user ids of the shared CertAuditSubmitRequest
 * from the intent and calls DrugstoreApi.getUserConfig with a CertAuditLoadCallback built on this
 * activity. Each CountedFlags event records one item's checked state and re-decides whether the
 * submit button is enabled. collectCertAuditSubmits copies the adapter's per-item submissions into
 * that same request, and the public fields are how the listeners and callback reach this state.
 */
package cn.pelrino.salesman.component.shop.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.cert.audit.CertAuditAdapter2
import lib.salesman.main.databinding.UploadCertAuditActivityBinding
import app.drugstore.api.DrugstoreApi
import app.model.flag.CountedFlags
import app.model.store.StoreProfile.StorePicItem
import app.model.store.audit.CertAuditSubmitRequest
import app.model.store.audit.CertAuditSubmitRequest.CertAuditSubmit
import app.ui.base.BaseActivity
import app.event.EventBusHelper
import lib.salesman.main.module.shop.listener.CertAuditLoadCallback
import lib.salesman.main.module.shop.listener.CertAuditScrollListener2
import lib.salesman.main.module.shop.listener.CertAuditSubmitClickListener
import lib.kit.util.StateDrawableBuilder

import cn.pelrino.salesman.R
import cn.pelrino.salesman.base.widgets.YSBNavigationBar

import com.welvilio.agent.android.engine.external.ActivityInfo

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 提交商家资质审核类
 *
 */
class UploadCertAuditActivity : BaseActivity() {
    /**
     * 控件的binding对象
     */
    lateinit var binding: UploadCertAuditActivityBinding

    /**
     * 适配器对象
     */
    lateinit var adapter: CertAuditAdapter2

    /**
     * 店铺资质项数据源
     */
    val items = ArrayList<StorePicItem>()

    /**
     * 提交商家资质审核的上传实体
     */
    val certAuditRequest: CertAuditSubmitRequest = CertAuditSubmitRequest()

    /**
     * 存储各资质项id对应状态的hashMap
     */
    val checkedStates =
        HashMap<Int, Boolean>()

    /**
     * 监听行为事件
     *
     * @param event 即将被处理的对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: CountedFlags) {
        // event.count is used as the item id and event.visible as its state; a repeated id
        // overwrites its earlier state.
        checkedStates[event.count] = event.visible
        // 所有资质项的状态都为true时才可提交
        var b = true
        // Enabled only if every entry of items has a true state. Example: items with ids 3 and 5
        // and states {3=true} fail on 5 being absent; once {5=true} arrives the button turns on.
        // With items empty the loop never runs and the button is enabled. The check reads items,
        // not the adapter's list.
        for (i in items.indices) {
            if (checkedStates.containsKey(items[i]!!.id)) {
                if (!(checkedStates[items[i]!!.id] as Boolean)) {
                    b = false
                    break
                }
            } else {
                b = false
                break
            }
        }
        binding.tvUploadCertAuditOk.isEnabled = b
    }

    /**
     * 执行创建方法
     *
     * @param savedInstanceState 保存实体
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startTraceActivity(javaClass.name)
        super.onCreate(savedInstanceState)
        // Inflated detached; every lookup below throws NullPointerException naming its id when the
        // layout lacks that view, and the root must be a ConstraintLayout for the cast in the
        // binding.
        val mRoot = layoutInflater.inflate(R.layout.upload_cert_audit_activity, null, false)
        val ivUploadCertAuditPhone = mRoot.findViewById<ImageView>(R.id.ivUploadCertAuditPhone)
            ?: throw NullPointerException("Missing required view with ID: ivUploadCertAuditPhone")
        val llUploadCertAuditStoreName =
            mRoot.findViewById<LinearLayout>(R.id.llUploadCertAuditStoreName)
                ?: throw NullPointerException("Missing required view with ID: llUploadCertAuditStoreName")
        val navUploadCertAudit = mRoot.findViewById<YSBNavigationBar>(R.id.navUploadCertAudit)
            ?: throw NullPointerException("Missing required view with ID: navUploadCertAudit")
        val rvUploadCertAudit = mRoot.findViewById<RecyclerView>(R.id.rvUploadCertAudit)
            ?: throw NullPointerException("Missing required view with ID: rvUploadCertAudit")
        val tvUploadCertAuditApplyTime =
            mRoot.findViewById<TextView>(R.id.tvUploadCertAuditApplyTime)
                ?: throw NullPointerException("Missing required view with ID: tvUploadCertAuditApplyTime")
        val tvUploadCertAuditArea = mRoot.findViewById<TextView>(R.id.tvUploadCertAuditArea)
            ?: throw NullPointerException("Missing required view with ID: tvUploadCertAuditArea")
        val tvUploadCertAuditLocation =
            mRoot.findViewById<TextView>(R.id.tvUploadCertAuditLocation)
                ?: throw NullPointerException("Missing required view with ID: tvUploadCertAuditLocation")
        val tvUploadCertAuditOk = mRoot.findViewById<TextView>(R.id.tvUploadCertAuditOk)
            ?: throw NullPointerException("Missing required view with ID: tvUploadCertAuditOk")
        val tvUploadCertAuditSalesman =
            mRoot.findViewById<TextView>(R.id.tvUploadCertAuditSalesman)
                ?: throw NullPointerException("Missing required view with ID: tvUploadCertAuditSalesman")
        val tvUploadCertAuditStoreName =
            mRoot.findViewById<TextView>(R.id.tvUploadCertAuditStoreName)
                ?: throw NullPointerException("Missing required view with ID: tvUploadCertAuditStoreName")
        val tvUploadCertAuditStoreType =
            mRoot.findViewById<TextView>(R.id.tvUploadCertAuditStoreType)
                ?: throw NullPointerException("Missing required view with ID: tvUploadCertAuditStoreType")
        val tvUploadCertAuditUploadUser =
            mRoot.findViewById<TextView>(R.id.tvUploadCertAuditUploadUser)
                ?: throw NullPointerException("Missing required view with ID: tvUploadCertAuditUploadUser")
        val tvUploadCertAuditUserId = mRoot.findViewById<TextView>(R.id.tvUploadCertAuditUserId)
            ?: throw NullPointerException("Missing required view with ID: tvUploadCertAuditUserId")
        binding = UploadCertAuditActivityBinding(
            mRoot as ConstraintLayout,
            ivUploadCertAuditPhone,
            llUploadCertAuditStoreName,
            navUploadCertAudit,
            rvUploadCertAudit,
            tvUploadCertAuditApplyTime,
            tvUploadCertAuditArea,
            tvUploadCertAuditLocation,
            tvUploadCertAuditOk,
            tvUploadCertAuditSalesman,
            tvUploadCertAuditStoreName,
            tvUploadCertAuditStoreType,
            tvUploadCertAuditUploadUser,
            tvUploadCertAuditUserId
        )
        // binding is assigned and set as content before EventBus registration, so a CountedFlags
        // event can never reach an uninitialized binding.
        setContentView(binding.root)
        //注册EventBus监听
        EventBusHelper.register(this)
        // The adapter starts with an empty list of its own, separate from items.
        adapter = CertAuditAdapter2(ArrayList<StorePicItem>())
        val footer = View.inflate(this, R.layout.recycler_no_more_item, null)
        adapter.a(footer)
        // The empty row that the load callback shows for a store without certificates; emptyView is read below.
        adapter.setEmptyView(View.inflate(this, R.layout.layout_empty, null))
        binding.rvUploadCertAudit.layoutManager = LinearLayoutManager(this)
        binding.rvUploadCertAudit.adapter = adapter
        binding.rvUploadCertAudit.addOnScrollListener(CertAuditScrollListener2(this))
        // The background is built with one drawable for the true state and one for the false
        // state; the button then starts disabled until event finds every item checked.
        val builder = StateDrawableBuilder(this)
        builder.addState(true, R.drawable.text_main_red)
        builder.addState(false, R.drawable.red_80)
        val drawable = builder.drawable
        binding.tvUploadCertAuditOk.setBackground(drawable)
        binding.tvUploadCertAuditOk.isEnabled = false
        // Both extras must be present and stored as Int; a missing one leaves null for the cast,
        // which throws.
        val store_id: Int = intent?.extras?.get("store_id") as Int
        val user_id = intent?.extras?.get("ysb_user_id") as Int
        // Filled here so the request carries the store and user ids from the start; commitItemList
        // is added later by collectCertAuditSubmits.
        certAuditRequest.storeId = store_id
        certAuditRequest.ysbUserId = user_id
        // Kept hidden from the start so no empty row shows while the request below is pending.
        adapter.emptyView.setVisibility(View.GONE)
        initViews()
        DrugstoreApi.getUserConfig(
            store_id,
            user_id,
            CertAuditLoadCallback(this)
        )
        ActivityInfo.endTraceActivity(javaClass.name)
    }

    /**
     * The title and the submit button; the rest fills in when the store's data comes.
     */
    fun initViews() {
        binding.navUploadCertAudit.setTitle("资质审核")
        binding.tvUploadCertAuditOk.setOnClickListener(CertAuditSubmitClickListener(this))
    }

    /**
     * 回收资源
     */
    override fun onDestroy() {
        super.onDestroy()
        // Unregistering balances the register in onCreate, so the bus stops delivering
        // CountedFlags to a destroyed activity.
        EventBusHelper.unregister(this)
    }

    companion object {
        /**
         * 整合资质审核待提交数据
         *
         * @param activity 所属的上下文
         */
        @JvmStatic
        fun collectCertAuditSubmits(activity: UploadCertAuditActivity) {
            // A fresh list replaces commitItemList on each call, so calling it again does not
            // duplicate entries.
            val certAuditSubmits = ArrayList<CertAuditSubmit>()
            // Every adapter position is visited; a position whose result is null or has no
            // certAuditSubmit adds nothing. Example: three positions, the second lacking a
            // submission, give a list of two.
            for (i in 0 until activity.adapter.itemCount) {
                // The cast to a nullable StorePicItem accepts null but throws ClassCastException
                // for any other result that is not a StorePicItem.
                val ret = activity.adapter.f(i) as StorePicItem?
                ret?.certAuditSubmit?.let { certAuditSubmits.add(it) }
            }

            activity.certAuditRequest.commitItemList = certAuditSubmits
        }
    }
}
