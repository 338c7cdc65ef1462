/*
 * Gson maps the JSON keys "fast-deploy" and "slack-deploy" onto two typed lists.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

data class Instances(
    @SerializedName("fast-deploy")
    val fast_deploy: List<FastDeploy>,
    @SerializedName("slack-deploy")
    val slack_deploy: List<SlackDeploy>
)
