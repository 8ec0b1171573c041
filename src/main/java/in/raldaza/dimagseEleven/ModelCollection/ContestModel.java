/*
 * Plain holder for one contest's code, size, fees and amount, all kept as strings exactly as
 * passed in; the constructor sets every field, and each setter replaces one field with no checks.
 */
package in.raldaza.dimagseEleven.ModelCollection;

public class ContestModel {
    String contestcode;
    String size;
    String fees;
    String amount;
    /**
     * No parsing happens here, so numeric values such as fees stay text and callers must convert
     * them themselves.
     */
    public ContestModel(String contestcode, String size, String fees, String amount){
        this.contestcode = contestcode;
        this.size = size;
        this.fees = fees;
        this.amount = amount;
    }
    public String getContestcode() {
        return contestcode;
    }

    public void setContestcode(String contestcode) {
        this.contestcode = contestcode;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getFees() {
        return fees;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
