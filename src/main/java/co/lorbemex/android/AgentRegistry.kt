package co.lorbemex.android

import co.lorbemex.android.commons.domain.agent.Agent

/**
 * Tracks agents by id, their statuses keyed as "user-" plus the agent id, and the participant
 * join/leave events of one conversation.
 */
class AgentRegistry : Options {
    val agentsById = HashMap<String, Agent>()
    val userStatuses = HashMap<String, Int>()

    /**
     * Join / leave events related to the conversation.
     */
    internal val participantEvents = ArrayList<UjetAgent>()

    /**
     * Get possible next agent.
     *
     * @param communication the communication whose agent is resolved
     */
    fun resolveAgent(communication: Communication): Agent? {
        // The previous agent is kept only when its status is exactly 1; a missing status counts as
        // 0, so it falls through to the available list.
        var agent: Agent? = communication.agent
        // If the conversation was previously connected to an agent
        if (agent != null) {
            // look up the agent's last known status
            val status = userStatuses["user-" + agent.id] ?: 0
            // If the previous agent is still available
            if (status == 1) {
                // return it as the new agent
                return agent
            }
        }

        // Try to find an agent from availables
        val availableAgents = availableAgents
        if (availableAgents.isNotEmpty()) {
            // The list is sorted by ascending joinTime, so this picks the most recently joined
            // agent. When the list is empty, agent still holds communication.agent, so
            // virtualAgent is used only when that was null.
            agent = availableAgents[availableAgents.size - 1]
        }

        // Fall back to the communication's own agent if no agent was found
        return agent ?: communication.virtualAgent
    }

    /**
     * @return if there is a connected end user.
     */
    override fun isConnectedEndUserAvailable(): Boolean {
            // Check if there is no connect agent
            if (connectedAgents.isEmpty()) {
                // Find the first end user connected event.
                val endUserEvent = participantEvents.firstOrNull {
                    // The first matching event in list order wins; only its hold flag decides the
                    // result, and no match gives false.
                    it.status == "connected" && it.type == "end_user"
                }
                return endUserEvent?.hold ?: false
            }
            return false
        }

    /**
     * @return a list of connected agents; empty list if non have connected
     */
    override fun getConnectedAgents(): ArrayList<Agent> {
            // Events are scanned in order, so an agent with several "connected" events is added
            // once per event; events with any other status add nothing.
            val agents = ArrayList<Agent>()
            for (participantInfo in participantEvents) {
                val agent = if (participantInfo.status == "connected") {
                    participantInfo.agent
                } else {
                    null
                }
                agent?.let(agents::add)
            }
            return agents
        }

    /**
     * @return a list of available agents sorted by joinTime; empty list if none available
     */
    val availableAgents: List<Agent>
        get() {
            // Agents without a status entry count as 0 and are kept. Example: with statuses
            // {user-a: 1, user-b: 2}, a and any agent missing from the map stay, and b is dropped.
            return agentsById
                    .filter {
                        // Only agents with status 0 or 1 are kept
                        val status = userStatuses["user-" + it.value.id] ?: 0
                        status == 0 || status == 1
                    }
                    .values
                    .sortedWith(AgentJoinTimeComparator)
        }

    /**
     * Ascending joinTime; sortedWith is stable, so ties keep HashMap iteration order, which is
     * unspecified.
     */
    private object AgentJoinTimeComparator : Comparator<Agent> {
        override fun compare(agent1: Agent, agent2: Agent): Int {
            return agent1.joinTime.compareTo(agent2.joinTime)
        }
    }
}
