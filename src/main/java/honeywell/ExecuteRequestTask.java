/*
 * Runs one request string on the bound service, synchronously on the caller's thread. A nonzero
 * return code completes the future at once with a bundle holding that code under returnValue. A
 * zero code leaves completion to the service, which calls back through the inherited response
 * wrapper.
 */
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
            final int returnCode = service.execute(request, this.response);
            Log.d("OSSDK_f", "get execute result: " + returnCode);
            if (returnCode != 0) {
                final Bundle bundle = new Bundle();
                bundle.putInt("returnValue", returnCode);
                set(bundle);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new OsServiceException(ex.getMessage());
        }
    }

    public ExecuteRequestTask(IOSCommonService service, String request) {
        super(service);
        this.request = request;
    }
}
