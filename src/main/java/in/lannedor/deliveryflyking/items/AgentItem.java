package in.lannedor.deliveryflyking.items;

import java.io.Serializable;

public class AgentItem implements Serializable {
    /**
     * Defaults to 0 until set.
     */
    int agentId;
    String agentName;

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }
}
