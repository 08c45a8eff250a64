/*
 * Holds one state entry with a numeric id, a name and a second id kept as text, each read and
 * written on its own.
 */
package in.lannedor.deliveryflyking.items;

public class StateItems {
    int stateId;
    String stateName;
    /**
     * This text id is stored apart from stateId, and nothing here keeps the two in step.
     */
    String st_id;

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getSt_id() {
        return st_id;
    }

    public void setSt_id(String st_id) {
        this.st_id = st_id;
    }
}
