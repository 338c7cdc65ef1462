/*
 * Groups branch, host name and deploy type strings for one deployment.
 */
package com.galtara.walker.model

data class DeployDetails(
    val branch: String,
    val hostName: String,
    val deployType: String
)
