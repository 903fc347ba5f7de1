/*
 * Gathers device diagnostics by reading Linux proc and sysfs files, a hidden system property, the
 * sticky battery broadcast and the ambient temperature sensor, and returns most results as display
 * text with Chinese labels. CPU load is measured in two ways. getCPURateDesc samples every "cpu"
 * line of /proc/stat in two timed passes and formats a percentage. getCpuRate takes two samples of
 * the aggregate line through getMap and getTime, 360 ms apart. Instance methods are reached
 * through the lazily created singleton; errors are mostly caught and printed, leaving a default or
 * null result.
 */
package com.fenratia.srpaas.video.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class CpuUtils {
    /**
     * Read only by getCpuInfo; getCPUSerial reads the same file through a shell command instead.
     */
    private static final String FILE_CPU = "/proc/cpuinfo";

    /**
     * 获取CPU基本信息  一行
     * @return
     */
    public static String getCpuInfo() {
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(FILE_CPU);
            br = new BufferedReader(fr);
            // Only the first line is read, and it is split at the first colon followed by
            // whitespace into at most two parts, so "key : value" yields "value".
            String text = br.readLine();
            String[] array = text.split(":\\s+", 2);
            return array[1];
        } catch(FileNotFoundException e){
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the FileReader it wraps, so fr is closed
            // directly only when the BufferedReader was never built.
            try {
                if (br != null) {
                    br.close();
                } else if (fr != null) {
                    fr.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached after any caught IOException, so callers get null when the file cannot be read.
        return null;
    }


    /**
     * 获取CPU占有率
     * @return  占比
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public String getCPURateDesc(){
        // Index 0 holds the first pass and index 1 the second; total sums every numeric column of
        // every cpu line, last sums the fourth column (idle time in the /proc/stat layout).
        long[] total={0,0};
        long[] last={0,0};
        long busy,all;
        String line=null,rateStr="";
        BufferedReader reader=null;
        // Set during the first pass to the number of cpu lines seen, which bounds how far the
        // second pass reads.
        long lastBusy = 0;

        // The leading space keeps the digits inside a label such as "cpu0" from matching; each
        // match is trimmed before parsing, and column restarts at 0 for every line.
        Pattern pattern = Pattern.compile(" [0-9]+");

        for(int i=0; i < 2; i++)
        {
            int skip=0;
            total[i]=0;
            last[i]=0;

            try {
                // The file is reopened on each pass so the second pass sees counters that have
                // advanced since the first.
                reader = new BufferedReader(new FileReader("/proc/stat"),8192);

                while((line=reader.readLine()) != null ) {
                    // the second pass reads only as many cpu lines as the first one found
                    if(i != 0 && skip >= lastBusy)
                        break;

                    if(line.toLowerCase().startsWith("cpu")) {

                        // Counts cpu lines read so far in this pass; compared against lastBusy on
                        // the second pass.
                        skip++;
                        int column=0;

                        Matcher matcher = pattern.matcher(line);
                        while(matcher.find())
                        {
                            long val=0;
                            try {
                                val = Long.parseLong(Objects.requireNonNull(matcher.group(0)).trim());
                                total[i]+=val;

                                if(column==3) {
                                    last[i]+= val;
                                }

                                column++;
                            }
                            catch( NumberFormatException e )
                            {
                                e.printStackTrace();
                            }
                        }
                    }

                    // the first pass pauses after every line it reads
                    if (i == 0)
                    {
                        try {
                            // Because this sleep follows every line, the time between the two
                            // samples grows with the number of lines in /proc/stat.
                            Thread.sleep(50);
                        } catch(InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Updated after every line, so when the first pass ends it holds the total
                        // count of cpu lines.
                        lastBusy = skip;
                    }
                }
            } catch(IOException e) {
                e.printStackTrace();

            } finally {
                if(reader!=null) {
                    try {
                        reader.close();
                    } catch(IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }


        // The result stays empty unless both passes read values and the totals moved between them.
        if(total[0]>0 && total[1] > 0 &&total[0] != total[1])
        {
            // all is the growth of non-idle time and busy the growth of total time. Example:
            // totals 1000→1200, idle 800→950 gives all = 250−200 = 50, busy = 200, rate 25.0,
            // rounded to 25, divided by 100 to 0.25, formatted as "25.00%". Rounding to a whole
            // percent first means the decimals always print as .00.
            all = ((total[1]-last[1]) - (total[0]-last[0]));
            busy = (total[1] - total[0]);
            double rate= (double) all/busy*100;
            rate=Math.round(rate);
            rate /=100;
            rateStr = new DecimalFormat("0.00%").format(rate);
        }

        return rateStr;
    }


    /**
     * 获取CPU序列号
     * @return  序列号
     */
    public String getCPUSerial(){
        // cpuAddress keeps its initial default when no line contains "Serial" or when any
        // exception is thrown.
        String str = "", strCPU = "", cpuAddress = "0000000000000000";
        Process pp = null;
        try {
            //读取CPU信息
            pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            //查找CPU序列号
            for (int i = 1; i < 100; i++) {
                str = input.readLine();
                if (str != null) {
                    //查找到序列号所在行
                    if (str.indexOf("Serial") > -1) {
                        //提取序列号
                        strCPU = str.substring(str.indexOf(":") + 1,
                                str.length());
                        //去空格
                        cpuAddress = strCPU.trim();
                        break;
                    }
                } else {
                    //文件结尾
                    break;
                }
            }
        } catch (Exception ex) {
            //赋予默认值
            ex.printStackTrace();
        } finally {
            if (pp != null) {
                // The child process is destroyed on every path, whether or not a serial was found.
                pp.destroy();
            }
        }
        return cpuAddress;
    }

    /**
     * 获取CPU占用率
     * @return
     */
    public float getCpuRate() {
        float cpuRate;
        // Each sample is the aggregate cpu line of /proc/stat, parsed into named fields by getMap.
        Map<String, String> cpuInfoMap1 = getMap();
        long totalTime1 = getTime(cpuInfoMap1);
        System.out.println(totalTime1 + "...........................totalTime1.");
        long idleTime1 = Long.parseLong(cpuInfoMap1.get("idle"));
        System.out.println(idleTime1 + "...................idleTime1");
        try {
            // The two samples are taken 360 ms apart; the result describes load over that window.
            Thread.sleep(360);
        } catch(InterruptedException ex) {
            ex.printStackTrace();
        }
        Map<String, String> cpuInfoMap2 = getMap();
        long totalTime2 = getTime(cpuInfoMap2);
        System.out.println(totalTime2 + "............................totalTime2");
        long idleTime2 = Long.parseLong(cpuInfoMap2.get("idle"));
        System.out.println(idleTime2 + "................idleTime2");
        // All operands are long, so the division truncates before the value becomes a float.
        // Example: total delta 37, idle delta 30 gives 100 × 7 / 37 = 18, returned as 18.0.
        cpuRate = 100 * ((totalTime2 - totalTime1) - (idleTime2 - idleTime1))
                / (totalTime2 - totalTime1);
        return cpuRate;
    }

    /**
     * 获取CPU基本信息
     * @return  信息; empty when /proc/stat cannot be read
     */
    public Map<String, String> getMap(){
        String[] cpuInfos = null;
        try{
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream("/proc/stat")));
            // Only the first line is read, which is the aggregate line covering all cores.
            String line = reader.readLine();
            reader.close();
            // Splitting on a single space gives an extra empty token after the "cpu" label, which
            // is followed by two spaces; this is why the values start at index 2.
            cpuInfos = line.split(" ");
        }catch(FileNotFoundException e){
            System.out.println("文件未找到");
            e.printStackTrace();
        }catch(IOException e){
            System.out.println("线程异常");
            e.printStackTrace();
        }
        Map<String, String> cpuInfoMap = new HashMap<>();
        if (cpuInfos == null) {
            return cpuInfoMap;
        }
        // Indices 2–8 follow the /proc/stat column order: user, nice, system, idle, iowait, irq,
        // softirq; later columns are not stored.
        cpuInfoMap.put("user", cpuInfos[2]);
        cpuInfoMap.put("nice", cpuInfos[3]);
        cpuInfoMap.put("system", cpuInfos[4]);
        cpuInfoMap.put("idle", cpuInfos[5]);
        cpuInfoMap.put("iowait", cpuInfos[6]);
        cpuInfoMap.put("irq", cpuInfos[7]);
        cpuInfoMap.put("softirq", cpuInfos[8]);
        return cpuInfoMap;
    }

    /**
     * Sums the seven fields that getMap stores, so the map must contain all seven keys. Later
     * /proc/stat columns are not part of this total.
     */
    public long getTime(Map<String, String> cpuInfoMap){
        long totalTime = Long.parseLong(cpuInfoMap.get("user"))
                + Long.parseLong(cpuInfoMap.get("nice"))
                + Long.parseLong(cpuInfoMap.get("system"))
                + Long.parseLong(cpuInfoMap.get("idle"))
                + Long.parseLong(cpuInfoMap.get("iowait"))
                + Long.parseLong(cpuInfoMap.get("irq"))
                + Long.parseLong(cpuInfoMap.get("softirq"));
        return totalTime;
    }

    private static CpuUtils instance;

    private CpuUtils() {
    }
    /**
     * Synchronized so that concurrent first calls create only one instance; the private
     * constructor makes this the only way to get one.
     */
    public static synchronized CpuUtils getInstance() {
        if (instance == null) {
            instance = new CpuUtils();
        }
        return instance;
    }

    /**
     * 获取CPU核数
     * @return
     */
    public String getNumberOfCPUCores() {
        // On SDK 10 or lower, "1" is returned without scanning sysfs.
        if (android.os.Build.VERSION.SDK_INT <= 10) {
            return "1";
        }
        // Stays -1 when listFiles returns null (the caught NullPointerException) or access is
        // denied.
        int cores = -1;
        try {
            cores = new File("/sys/devices/system/cpu/").listFiles(CPU_FILTER).length;
        } catch (SecurityException |NullPointerException e) {
            // Do nothing.
        }

        // The count is returned as labelled text with a leading newline, not as a bare number.
        return "\nCPU核数：" + cores;
    }

    /**
     * Accepts entries named "cpu" followed only by digits.
     */
    private static final FileFilter CPU_FILTER = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            String path = pathname.getName();
            // A bare "cpu" passes because the loop has nothing to check, while "cpufreq" or
            // "cpuidle" fail at their first non-digit character.
            if (path.startsWith("cpu")) {
                for (int i = 3; i < path.length(); i++) {
                    if(path.charAt(i) < '0' || path.charAt(i) > '9') {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Holds the sticky battery intent from the latest getSystemBattery call and is overwritten on
     * each call.
     */
    private Intent batteryInfoIntent;

    /**
     * 获取系统电池电量和电池温度
     * @param context
     */
    public String getSystemBattery(Context context) {
        // Each call queries the sticky ACTION_BATTERY_CHANGED broadcast; with a null receiver
        // registerReceiver just returns that intent.
        final IntentFilter batteryFilter = new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED);
        batteryInfoIntent = context.getApplicationContext().registerReceiver(null, batteryFilter,"org.fenratia.huijian.custom.permission",null);
        // 得到电池状态
        int level = batteryInfoIntent.getIntExtra("level", 0); // 获得电量
        int temperature = batteryInfoIntent.getIntExtra("temperature", 0); // 获得温度

        DecimalFormat df1 = new DecimalFormat("#0.00");
        // Scaled to degrees with two decimals, e.g. 315 becomes "31.50"; the result reads like
        // "\n电池电量：85% \n电池温度：31.50℃".
        String temStr = df1.format(temperature * 0.1);

        return "\n电池电量：" + level+"% \n" + (StringUtil.isEmptyOrNull(temStr)?"":"电池温度：" + temStr + "℃");
    }

    /**
     * 获取CPU温度方法一
     * @return
     */
    public String getCpuTemp() {
        // Returned inside the label when no matching zone yields a reading or the scan fails
        // early.
        String grabTemps = "Unknow";

        FileReader fr = null;
        BufferedReader br = null;

        try {
            // Counts thermal_zoneN entries, and the loop assumes they are numbered 0 to count−1.
            int zones = new File("/sys/class/thermal/").listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    if (Pattern.matches("thermal_zone[0-9]+", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            }).length;

            String type = "";

            for (int i = 0;i < zones; i++) {
                fr = new FileReader("/sys/class/thermal/thermal_zone" + i + "/type");
                br = new BufferedReader(fr);
                String line = br.readLine();
                br.close();
                // When a zone's type file is empty, type keeps the previous zone's value.
                if(line != null){
                    type = line;
                }
                fr = new FileReader("/sys/class/thermal/thermal_zone" + i + "/temp");
                br = new BufferedReader(fr);
                String temp = br.readLine();
                br.close();
                if(temp != null){
                    // A later matching zone overwrites an earlier one, so the last match wins.
                    // "cpu" zones report millidegrees, e.g. 45000 becomes "45.0".
                    if(type.contains("cpu")){
                        long temperature = Long.parseLong(temp);
                        if(temperature<0){
                            grabTemps = "Unknow";
                        }else {
                            grabTemps = ("" + (float)(temperature / 1000.0));
                        }
                    } else if(type.contains("tsens_tz_sensor")){
                        long temperature = Long.parseLong(temp);
                        if(temperature<0){
                            grabTemps = "Unknow";
                        }else if(temperature > 100){
                            grabTemps = ("" + (float)(temperature / 10.0));
                        } else {
                            grabTemps = "" + temperature;
                        }
                    }
                }
            }

        } catch (Exception ex) {
            // Any failure, such as a missing file or an unparsable value, ends the scan and keeps
            // whatever reading was found before it.
            ex.printStackTrace();
        } finally {
            try {
                if(fr != null){
                    fr.close();
                }
                if(br != null){
                    br.close();
                }
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return "CPU温度："+grabTemps+"℃";
    }

    /**
     * 获取设备序列号
     * @return
     */

    public String getDeviceSN() {
        String serial = null;
        try {
            // Reflection reaches the hidden android.os.SystemProperties.get(String); null is
            // returned if any step throws.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // get is static, so the receiver passed to invoke is ignored.
            serial = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }

    /**
     * Written by the sensor callback and read by getTtemperature, so it holds the last reading
     * delivered by any earlier registration.
     */
    String tempraTure;
    /**
     * Returns as soon as the listener is registered, so the text reflects only a reading already
     * stored in tempraTure. A reading from this registration arrives later through the callback,
     * and an empty field gives an empty string.
     */
    public String getTtemperature(Context context){
        SensorManager sm = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
        //注册气温传感器监听器
        sensorManager.registerListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                if(sensorEvent.sensor.getType() == Sensor.TYPE_AMBIENT_TEMPERATURE) {
                    // For ambient temperature, the first value is degrees Celsius.
                    float x = sensorEvent.values[SensorManager.DATA_X];
                    tempraTure = String.valueOf(x) + "°C";
                    // Unregisters after the first matching event, so each call collects at most
                    // one reading.
                    sensorManager.unregisterListener(this);

                }
            }
            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {
            }
        }, sensor, SensorManager.SENSOR_DELAY_GAME);
        return StringUtil.isEmptyOrNull(tempraTure)?"":"\n手机温度：" + tempraTure;
    }



}
