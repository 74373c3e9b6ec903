package honeywell;

import android.os.Bundle;
import android.util.Log;

import com.honeywell.osservice.IOSCommonService;

/**
 * An ExecuteTask implementation with the method execute.
 */
 public final class ExecuteRequestTask extends OsServiceClient.ExecuteTask {
    public final String request;

    public final void execute() throws OsServiceException {
        try {
            final int response = service.execute(request, this.response);
            final StringBuilder sb = new StringBuilder().append("OSSDK_");
            Log.d(sb.append("f").toString(), "get execute result: " + response);
            // A zero return code leaves the task uncompleted here; a nonzero one completes it at
            // once with a bundle holding only returnValue, which OsServiceClient.execute turns
            // into an exception.
            if (response != 0) {
                final Bundle bundle = new Bundle();
                bundle.putInt("returnValue", response);
                set(bundle);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Every failure, including a remote exception, surfaces as OsServiceException with the
            // original message.
            throw new OsServiceException(ex.getMessage());
        }
    }

    public ExecuteRequestTask(IOSCommonService service, String request) {
        super(service);
        this.request = request;
    }
}
