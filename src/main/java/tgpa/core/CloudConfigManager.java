/*
 * Applies a cached configuration from the app's files directory and, at most once every six hours
 * per process, starts a background thread that downloads a fresh one. The downloader builds a
 * query from device and package details, checks the JSON reply's ret field, passes its data field
 * to ConfigParser and, only if parsing succeeds, saves that data as vmpcloudconfig.json for the
 * next loadConfig. Each failing step records its own status and returns; the finally block then
 * uploads the run time and logs a message for the final status.
 */
package tgpa.core;

import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.json.JSONObject;

public final class CloudConfigManager {

    /**
     * Runs on the thread started by loadConfig; status belongs to each instance, so separate runs
     * do not share results.
     */
    static final class ConfigDownloader implements Runnable {
        
        private ConfigDownloader() { }
        
        /**
         * Stays SUCCESS unless a step assigns a failure; the default branch of the final switch
         * turns SUCCESS into the success message.
         */
        private DownloadStatus status = DownloadStatus.SUCCESS;
        
        @Override
        public final void run() {
            
            TgpaLogger.logInfo("CloudChecker download config thread start.");
            
            long start = System.currentTimeMillis();
            
            // In this code only run_time is added, in the finally block.
            HashMap<String, String> reportData = new HashMap<String, String>();
            
            try {
                
                String packageName = AppInfo.getPackageName();
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                String osVersion = Build.VERSION.RELEASE;             
                
                StringBuilder url = new StringBuilder();
                // EnvConfig.isTestEnv() picks the test or production endpoint; the remaining
                // parameters are the same for both.
                url.append(EnvConfig.isTestEnv() ? "https://testcloud.tgpa.qq.com/cloud_ctrl?"
                        : "https://cloud.tgpa.qq.com/cloud_ctrl?");
                url.append("plat_type=");
                url.append("Android");
                url.append("&os_version=");
                url.append(osVersion);
                url.append("&manufacturer=");
                url.append(manufacturer);
                url.append("&model=");
                url.append(model);     
                url.append("&pkg_name=");
                url.append(packageName);
                // The version code and name sent are fixed literals, not read from the installed
                // package.
                url.append("&ver_code=");
                url.append("8");
                url.append("&ver_name=");
                url.append("1.0.8");
                
                TgpaLogger.logInfo("request url: " + url);
                
                HttpRequester requester = new HttpRequester();
                
                requester.connectTimeout = 5000;
                requester.readTimeout = 5000;
                
                String result = requester.get(url.toString());
                
                // A null result counts as a failed request and an empty one as an empty reply;
                // returning here still runs the finally block, so the report and log happen.
                if(null == result) {
                    
                    this.status = DownloadStatus.DOWNLOAD_CONFIG_EXCEPTION;
                    
                    return;
                }
                
                if(result.isEmpty()) {
                    
                    this.status = DownloadStatus.DOWNLOAD_CONFIG_EMPTY;
                    
                    return;
                }
                
                TgpaLogger.logInfo("CloudChecker download config content: " + result);
                
                try {
                    
                    JSONObject resultObj = new JSONObject(result);
                    
                    // optInt yields 0 when ret is missing or not numeric, so a reply without ret
                    // passes this check.
                    if(resultObj.optInt("ret") != 0) {
                        
                        this.status = DownloadStatus.DOWNLOAD_CONFIG_CONTENT_ERROR;
                        
                        return;
                    }
                    
                    // optString yields "" when data is missing, and the parser then decides
                    // whether that is acceptable.
                    String dataStr = resultObj.optString("data");

                    // The cache is rewritten only after a successful parse, so a payload the
                    // parser rejects never replaces the saved file.
                    if(ConfigParser.getInstance().parse(dataStr)) {
                        
                        String savePath = AppInfo.getFilesDir() + File.separator + "vmpcloudconfig.json";
                        
                        // Opening without append truncates any earlier saved config.
                        FileOutputStream stream = new FileOutputStream(savePath);
                        
                        try {
                            
                            stream.write(dataStr.getBytes());
                            
                        } catch (Exception e) {
                            
                            TgpaLogger.logInfo("FileUtil:saveFile: exception.");
                            
                            // No partial file is left for loadConfig, and the outer catch
                            // reports the failure.
                            new File(savePath).delete();
                            
                            throw e;
                            
                        } finally {
                            
                            // A failing close propagates to the catch below, as does a rethrown
                            // write error.
                            stream.close();
                        }
                        
                        TgpaLogger.logInfo("CloudChecker save config success.");
                        
                    } else {
                        
                        this.status = DownloadStatus.PARSE_JSON_CONFIG_EXCEPTION;
                        
                        return;
                    }
                    
                } catch (Exception e) {
                    
                    // Besides malformed JSON, this also receives file write and close failures,
                    // which are therefore logged with the same message.
                    this.status = DownloadStatus.DOWNLOAD_CONFIG_CONTENT_NOT_JSON;
                    
                    return;
                }
                
            } catch (Throwable e) {
                
                e.printStackTrace();
                
                // Catches anything thrown outside the inner try, such as while building the query
                // or during the request.
                this.status = DownloadStatus.DOWNLOAD_CODE_EXCEPTION;
                
            } finally {
                
                try {
                    
                    long runTime = System.currentTimeMillis() - start;
                    
                    reportData.put("run_time", String.valueOf(runTime));
                    
                    TgpaLogger.logInfo("CloudChecker download config thread run time: " + runTime);
                    
                    ReportUploader.upload(reportData);
                    
                } catch(Exception e) {
                    
                    // A report failure overwrites the download status, even a failure, so only the
                    // report error is logged.
                    this.status = DownloadStatus.DOWNLOAD_REPORT_EXCEPTION;
                }
                
                String statusMsg = "";
                
                switch(this.status) {
                
                    default:
                        
                        statusMsg = "download cloud config success.";
                        
                        break;
                
                    case PARSE_JSON_CONFIG_EXCEPTION:
                        
                        statusMsg = "parse cloud config exception.";
                        
                        break;
                
                    case DOWNLOAD_CONFIG_EXCEPTION:
                        
                        statusMsg = "download cloud config is null. ";
                        
                        break;
                        
                    case DOWNLOAD_CONFIG_EMPTY:
                        
                        statusMsg = "download cloud config is empty. ";
                        
                        break;
                        
                    case DOWNLOAD_CONFIG_CONTENT_ERROR:
                        
                        statusMsg = "download cloud config is error.";
                        
                        break;
                        
                    case DOWNLOAD_CONFIG_CONTENT_NOT_JSON:
                        
                        statusMsg = "content is not json format.";
                        
                        break;
                        
                    case DOWNLOAD_CODE_EXCEPTION:
                        
                        statusMsg = "download cloud config exception.";
                        
                        break;
                    
                    case DOWNLOAD_REPORT_EXCEPTION:
                        
                        statusMsg = "report download result exception. ";
                        
                        break;
                }
                
                TgpaLogger.logInfo(statusMsg);
            }
        }
    }
    
    /**
     * Shared across calls in the process; 0 means no download has started yet.
     */
    private static long lastConfigTime = 0;
    
    /**
     * The cached file is parsed first, so a configuration is in place without waiting for the
     * network.
     */
    public static void loadConfig() {
        
        String localConfigFileFullPath = AppInfo.getFilesDir() + File.separator + "vmpcloudconfig.json";
        
        if(FileUtil.exists(localConfigFileFullPath)) {
            
            try {
                
                TgpaLogger.logInfo("start to load local config . ");
                
                String content = FileUtil.readFile(localConfigFileFullPath);
                
                if(ConfigParser.getInstance().parse(content)) {
                    
                    TgpaLogger.logInfo("parse local cloud config parse success.");
                    
                } else { 
                    
                    TgpaLogger.logInfo("parse local cloud config parse exception, ple check it's content.");
                }
                
            } catch (Exception e) {
                
                e.printStackTrace();
                
                TgpaLogger.logInfo("read local cloud config exception.");
            }
            
        } else {
            
            TgpaLogger.logInfo("no local cloud config was found.");
        }
        
        // 21600000 ms is six hours. If the last start was at time T, a call at T plus 5 hours
        // downloads nothing and one at T plus 7 hours starts a new thread. The time is set before
        // the thread starts, so a failed download also waits six hours.
        if(0 == lastConfigTime || (System.currentTimeMillis() - lastConfigTime) > 21600000L) {
            
            lastConfigTime = System.currentTimeMillis();
            
            new Thread(new ConfigDownloader()).start();
        }
    }
}
