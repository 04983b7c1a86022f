/*
 * Success result that carries output data, with equality, hashing and text based on that data.
 */
package unnamed;

public final class SuccessResult extends Result {

    // mOutputData
    public final OutputData outputData;

    public SuccessResult(OutputData outputData) {
        this.outputData = outputData;
    }

    // Implementazione di equals
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && SuccessResult.class == object.getClass()) {
            SuccessResult success = (SuccessResult)object;
            return this.outputData.equals(success.outputData);
        } else {
            return false;
        }
    }

    // Implementazione di hashCode
    @Override
    public final int hashCode() {
        // Class-name hash times 31 plus the data's hash, so equal output data gives equal hash
        // codes, as equals requires.
        int hashCode = (SuccessResult.class.getName().hashCode() * 31);
        return outputData.hashCode() + hashCode;
    }

    // Implementazione di toString
    @Override
    public final String toString() {
        return "Success {mOutputData=" + outputData + "}";
    }

}
