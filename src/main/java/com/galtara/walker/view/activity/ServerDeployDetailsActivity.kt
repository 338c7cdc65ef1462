/*
 * Fetches the server deploy list from the SERVERS_DEPLOY endpoint, turns it into a grid of group
 * headers and host rows, and returns the tapped host to the calling screen as a URL. onCreate
 * starts the request, and its listener passes a ServersDeployResponse to setServerDeployData. That
 * method builds the rows, the adapter and a GridLayoutManager whose column count comes from the
 * screen width. The activity is also the adapter's click listener, so onItemClick receives a
 * tapped row and, if it has a host name, ends with RESULT_OK and the URL in an extra.
 */
package com.galtara.walker.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.galtara.walker.R
import com.galtara.walker.data.EndPoint
import com.galtara.walker.databinding.ActivityServerDeployDetailsBinding
import com.galtara.walker.model.DeployDetails
import com.galtara.walker.model.ServerDeployDetails
import com.galtara.walker.model.ServersDeployResponse
import com.galtara.walker.rest.RequestListener
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.view.adapter.ServersDeployAdapter
import java.lang.ref.WeakReference
import timber.log.Timber

class ServerDeployDetailsActivity : BaseActivity(), ServersDeployAdapter.OnItemClickListener {

    private lateinit var binding: ActivityServerDeployDetailsBinding

    /**
     * Holds a strong reference to the request listener for as long as the activity lives, because
     * the API client only gets a WeakReference to it; without this field the listener could be
     * collected before the response arrives.
     */
    private var deployDetailsListener: RequestListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityServerDeployDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadServerDeployDetails()
    }

    /**
     * Counts the whole columns that fit across the screen using integer division; for example, a
     * 1080 px screen with 320 px columns gives 3, and the leftover 120 px stays unused.
     */
    private fun calculateColumnCount(context: Context, columnWidthPixel: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        val screenWidthPixel = displayMetrics.widthPixels
        return screenWidthPixel / columnWidthPixel
    }

    private fun loadServerDeployDetails() {
        showProgressDialog()

        apiClient.fetchServerDeployDetails(
            EndPoint.SERVERS_DEPLOY.url,
            WeakReference(object : RequestListener() {
                override fun onSuccess(serverResponse: Any?) {
                    if (serverResponse is ServersDeployResponse) {
                        Timber.i("Server Response : $serverResponse")
                        setServerDeployData(serverResponse)
                    }

                    // Runs even when the response is not a ServersDeployResponse; in that case no
                    // rows are built and the grid stays empty.
                    dismissProgressDialog()
                }

                override fun onError(errorMessage: Any?) {
                    errorMessage?.let { Timber.e("Error Message:  $it") }
                    dismissProgressDialog()
                }
            }.also { deployDetailsListener = it })
        )
    }

    /**
     * Builds one flat list in a fixed order: slack header, its deploys, fast header, its deploys.
     * Both headers are always added, so a group whose list is null or empty still shows its header
     * with no rows beneath it.
     */
    private fun setServerDeployData(serversDeployResponse: ServersDeployResponse) {
        val slackDeployResponse = serversDeployResponse.instances

        val slackDeploys = slackDeployResponse.slack_deploy
        val fastDeploys = slackDeployResponse.fast_deploy

        val serverDeployDetails: ArrayList<ServerDeployDetails> = ArrayList()

        val slackDeployHeader = getString(R.string.slack_deploys_label)
        serverDeployDetails.add(
            ServerDeployDetails(
                /* deployDetailsHeader = */ slackDeployHeader,
                /* deployDetails = */ null,
                ServersDeployAdapter.ViewType.GROUP_HEADER
            )
        )
        slackDeploys?.let {
            for (slackDeploy in it) {
                // Each row stores its group's header label as its deploy type, which onItemClick
                // later logs.
                val deployDetails = DeployDetails(slackDeploy.branch, slackDeploy.hostname, slackDeployHeader)
                serverDeployDetails.add(
                    ServerDeployDetails(
                        null,
                        deployDetails,
                        ServersDeployAdapter.ViewType.GROUP_DETAILS
                    )
                )
            }
        }

        val fastDeployHeader = getString(R.string.fast_deploys_label)
        serverDeployDetails.add(
            ServerDeployDetails(
                /* deployDetailsHeader = */ fastDeployHeader,
                /* deployDetails = */ null,
                ServersDeployAdapter.ViewType.GROUP_HEADER
            )
        )
        fastDeploys?.let {
            for (fastDeploy in it) {
                val deployDetails = DeployDetails(fastDeploy.branch, fastDeploy.hostname, fastDeployHeader)
                serverDeployDetails.add(
                    ServerDeployDetails(
                        null,
                        deployDetails,
                        ServersDeployAdapter.ViewType.GROUP_DETAILS
                    )
                )
            }
        }

        val serverDeployAdapter = ServersDeployAdapter(serverDeployDetails, this)

        val deployItemMargin = resources.getDimensionPixelSize(R.dimen.server_deploy_item_margin)
        val deployItemButtonWidth =
            resources.getDimensionPixelSize(R.dimen.server_deploy_branch_name_button_width)

        // The column width is the button width plus one margin, so each cell holds one branch
        // button with its spacing.
        val columnSpan = calculateColumnCount(this, deployItemButtonWidth + deployItemMargin)
        val columnCount = GridLayoutManager(this, columnSpan)

        // Headers span the whole row, deploy items take a single column
        columnCount.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Compares the adapter's view type with the enum ordinals; any view type other than
            // GROUP_HEADER takes a single column.
            override fun getSpanSize(position: Int): Int {
                val viewType = serverDeployAdapter.getItemViewType(position)
                return if (viewType == ServersDeployAdapter.ViewType.GROUP_HEADER.ordinal) {
                    columnSpan
                } else if (viewType == ServersDeployAdapter.ViewType.GROUP_DETAILS.ordinal) {
                    1
                } else {
                    1
                }
            }
        }

        binding.serverDeployRecyclerview.layoutManager = columnCount
        binding.serverDeployRecyclerview.adapter = serverDeployAdapter
    }

    /**
     * A row with no deploy details, or with an empty host name, is only logged and the screen
     * stays open.
     */
    override fun onItemClick(serverDeployDetails: ServerDeployDetails, position: Int) {
        val hostName: String? = serverDeployDetails.deployDetails?.hostName

        Timber.i("Branch Name : ${serverDeployDetails.deployDetails?.branch}")
        Timber.i("Host Name : $hostName")
        Timber.i("Deploy Type : ${serverDeployDetails.deployDetails?.deployType}")

        if (TextUtils.isEmpty(hostName)) {
            Timber.e("Host name is null or empty")
        } else {
            hostName?.let {
                var url = EndPoint.addTransferProtocol(it)

                // Appends a slash only when one is missing, so a URL ending in "alpha" becomes
                // "alpha/", while a URL already ending in "/" is left unchanged.
                if ("/" != url.last().toString()) {
                    url += "/"
                }

                val envText = getString(R.string.env_toast)
                val envMessage = String.format(envText, url)
                showToast(envMessage)

                val intent = Intent()
                intent.putExtra("SERVERS_DEPLOY_DEV_SELECTOR_URL_KEY", url)

                // setResult comes before finish so that RESULT_OK and the URL extra are what the
                // caller receives when this activity closes.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
