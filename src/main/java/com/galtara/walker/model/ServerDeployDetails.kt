/*
 * Row data with an optional header or deploy details, tagged by ServersDeployAdapter.ViewType.
 */
package com.galtara.walker.model

import com.galtara.walker.view.adapter.ServersDeployAdapter

data class ServerDeployDetails(

        val header: String?,
        val deployDetails: DeployDetails?,
        val viewType: ServersDeployAdapter.ViewType
)
