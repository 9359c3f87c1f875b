// Stand-in for the Play billing helper (TrivialDrive IabHelper): IabResult.
package iab;

public class IabResult {
    private final int response;
    private final String message;

    /**
     * Keeps the message as given, where the library appends a description of the response code.
     */
    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
