/*
 * Holds six String values in a mutable bean, with a getter and setter for each field and a
 * toString that prints them all. Nothing is checked, so any field stays null until its setter
 * runs.
 */
package in.lannedor.deliveryflyking.items;

public class LoginItem {
    /**
     * These fields have package access, so any class in this package can read or assign them
     * directly without going through the setters.
     */
    String UserName;
    String BranchId;
    String Agent_ID;
    String AgentName;
    String BranchName;
    String CompanyName;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public String getAgent_ID() {
        return Agent_ID;
    }

    public void setAgent_ID(String agent_ID) {
        Agent_ID = agent_ID;
    }

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String agentName) {
        AgentName = agentName;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a field that was never set prints as, for
        // example, UserName='null'.
        return "LoginItem{" +
                "UserName='" + UserName + '\'' +
                ", BranchId='" + BranchId + '\'' +
                ", Agent_ID='" + Agent_ID + '\'' +
                ", AgentName='" + AgentName + '\'' +
                ", BranchName='" + BranchName + '\'' +
                ", CompanyName='" + CompanyName + '\'' +
                '}';
    }
}
