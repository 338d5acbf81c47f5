/*
 * Calls the operations of one SOAP 1.1 web service, one public method per remote operation. Each
 * method builds a request object named for its operation, attaches every argument as a String
 * property under the name the server expects, wraps it in a .NET-style envelope, posts it to one
 * shared endpoint and returns the reply as text. The methods share only the static endpoint,
 * namespace and operation-name fields and keep no state between calls, so they can be called in
 * any order and each call opens its own transport. Every method blocks until the server answers
 * and returns "" when any exception occurs.
 */
package com.zenriro.accent.accenthrp;

import android.util.Log;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Has no instance fields, so one instance or many behave the same; each method is a separate
 * blocking round trip to the service.
 */
public class WebService {

    /**
     * Read once, when the class is initialised, from the "service.url" system property, with the
     * built-in address used when that property is unset. Setting the property after the class has
     * loaded has no effect on this field.
     */
    private static String URL = System.getProperty("service.url", "https://hrms.example/HRP_Service/WebService.asmx");

    /**
     * Serves two purposes in every method: it is the namespace of the request element, and it is
     * the prefix of the SOAPAction sent with the call. Both must match what the service declares,
     * or the server will not map the call to a method.
     */
    private static String NAMESPACE = "http://tempuri.org/";
    /**
     * Each operation-name string is used twice per call: as the request element name and, after
     * NAMESPACE, as the SOAPAction. It must equal the server's method name exactly, including
     * case.
     */
    private static String METHOD_NAME1 = "CheckLogin";
    private static String METHOD_NAME_Notification = "ReadNotificationData";
    private static String METHOD_NAME_OD = "SubmitODRequest";
    private static String METHOD_NAME_AttnCard = "GetAttendanceCardData";
    private static String METHOD_NAME_MyPendingRequest = "GetMyPendingRequest";
    private static String METHOD_NAME_DayStatus = "GetEmpDayStatus";
    private static String METHOD_NAME_DayAttnDetail = "GetEmpDayAttnDetail";
    private static String METHOD_NAME_LeaveTypes = "GetLeaveType";
    private static String METHOD_NAME_LeaveBalance = "GetLeaveBalanceData";
    private static String METHOD_NAME_CompOffList = "GetCompOffList";
    private static String METHOD_NAME_ShortLeavePeriod = "GetShortLeavePeriod";
    private static String METHOD_NAME_OptionalHoliday = "GetOptionalHolidayList";
    private static String METHOD_NAME_RemoveImage = "RemoveProfilePic";
    private static String METHOD_NAME_ProfileIMAGE ="ChangeProfilePic";
    private static String METHOD_NAME_SubmitLeave ="SubmitLeave";
    private static String METHOD_NAME_PendingRequest = "GetPendingRequestForApprove";
    private static String METHOD_NAME_ApproveRequest = "SubmitRequestForApprove";
    private static String METHOD_NAME_SubmitAttnCorrection = "SubmitAttnCorrection";



    /**
     * Sends the domain, user name and password as "CheckLogin" and returns the reply text, or ""
     * if building, sending or reading the call throws. The method does not read the reply, so
     * judging success from the text is left to the caller.
     */
    public String invtokeCheckLogin(String DomainName, String UserName,String Pwd) {
        Log.d("my Tag", "Called Service");

        // The element name given here is the operation the server runs; the properties added below
        // become its child parameters.
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);


        // Each PropertyInfo carries a wire name, a value and a declared type. The wire name, not
        // the Java argument name, is what the server binds, so "DomainName" must match the
        // server's parameter exactly.
        PropertyInfo domainName = new PropertyInfo();
        domainName.setName("DomainName");
        domainName.setValue(DomainName);
        domainName.setType(String.class);
        request.addProperty(domainName);

        PropertyInfo userName = new PropertyInfo();
        userName.setName("UserName");
        userName.setValue(UserName);
        userName.setType(String.class);
        request.addProperty(userName);
        PropertyInfo password = new PropertyInfo();
        // The password goes into the envelope as a plain string parameter, like every other
        // argument; any encoding or hashing has to happen before this method is called.
        password.setName("Password");
        password.setValue(Pwd);
        password.setType(String.class);
        request.addProperty(password);

        // VER11 selects SOAP 1.1 envelope namespaces and headers, and the server must accept that
        // version for the call to be understood.
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        // Setting dotNet makes ksoap2 serialise parameters in the style ASP.NET services expect.
        // The same two settings are repeated in every method, so a change to the service style has
        // to be made in each of them.
        soapEnvelope.dotNet = true;

        // Set output SOAP object
        soapEnvelope.setOutputSoapObject(request);

        // Send request
        String rr = "";
        // Transport creation, the network call and reading the reply sit together in one try, so a
        // failure at any of these steps ends in the same "" result.
        try {
            // A new transport is created per call and is never shared with other methods or later
            // calls.
            HttpTransportSE transport = new HttpTransportSE(URL);
            Log.d("my Tag","test1");
            // Blocks until the reply arrives or the transport throws. The SOAPAction is the
            // namespace followed directly by "CheckLogin", with no separator added here.
            transport.call(NAMESPACE+METHOD_NAME1,soapEnvelope);
            Log.d("my Tag","test2");
            // getResponse returns the first element of the reply body. toString gives plain text
            // for a primitive result and ksoap2's own text dump for a structured one. If the reply
            // has no body content, the resulting exception is caught below and "" is returned.
            rr = soapEnvelope.getResponse().toString();
            Log.d("my Tag","test3");
            Log.d("my Tag",rr);
        } catch(Exception e) {
            // String.valueOf turns a null exception message into the text "null", so the log call
            // still gets a non-null message.
            Log.d("my Tag",String.valueOf(e.getMessage()));
            // Assigning "" again here makes the failure result explicit, independent of what
            // happened in the try block.
            rr = "";
        }

        return rr;
    }

    /**
     * Same pattern as the login call, plus a "LastDate" parameter. The text of LastDate is passed
     * unchanged, so its format is whatever the caller and server agree on; this method does no
     * parsing.
     */
    public String invokeNotifications(String DomainName, String UserName,String Pwd,String LastDate) {
        Log.d("my Tag", "Called Service");

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_Notification);


        PropertyInfo domainName = new PropertyInfo();
        domainName.setName("DomainName");
        domainName.setValue(DomainName);
        domainName.setType(String.class);
        request.addProperty(domainName);

        PropertyInfo Pro1 = new PropertyInfo();
        Pro1.setName("UserName");
        Pro1.setValue(UserName);
        Pro1.setType(String.class);
        request.addProperty(Pro1);
        PropertyInfo Pro2 = new PropertyInfo();
        Pro2.setName("Password");
        Pro2.setValue(Pwd);
        Pro2.setType(String.class);
        request.addProperty(Pro2);
        // LastDate is the fourth property added. With dotNet set, the server matches parameters by
        // these element names.
        PropertyInfo Pro3 = new PropertyInfo();
        Pro3.setName("LastDate");
        Pro3.setValue(LastDate);
        Pro3.setType(String.class);
        request.addProperty(Pro3);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        soapEnvelope.dotNet = true;

        // Set output SOAP object
        soapEnvelope.setOutputSoapObject(request);

        // Send request
        String rr = "";
        try {
            HttpTransportSE transport = new HttpTransportSE(URL);
            Log.d("my Tag","test1");
            // SOAPAction here is the namespace followed by "ReadNotificationData", matching the
            // element name given when the request was created.
            transport.call(NAMESPACE+METHOD_NAME_Notification,soapEnvelope);
            Log.d("my Tag","test2");
            rr = soapEnvelope.getResponse().toString();
            Log.d("my Tag","test3");
            Log.d("my Tag",rr);
        } catch(Exception e) {
            Log.d("my Tag",String.valueOf(e.getMessage()));
            rr = "";
        }

        return rr;
    }

    /**
     * Submits a request that carries a purpose, place, client, person, departure and return dates,
     * from/to times and a location. It sends thirteen String parameters, and every value is passed
     * through as given, with no validation or formatting here. The reply text, or "" on any
     * exception, is returned unchanged.
     */
    public String invtokeSubmitOD(String DomainName, String EmployeeId, String mPurpose, String mPlace, String mClientName, String mPerson
            , String mCalDepartureDate, String mCalReturningDate, String mFromTime, String mToTime, String mLatitude, String mLongitude, String mLocationAddress) {

        Log.d("my Tag", "Called Service");

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_OD);


        PropertyInfo domainName = new PropertyInfo();
        domainName.setName("DomainName");
        domainName.setValue(DomainName);
        domainName.setType(String.class);
        request.addProperty(domainName);

        PropertyInfo Pro1 = new PropertyInfo();
        // The Java argument EmployeeId is sent under the wire name "EmpId"; the server sees only
        // the wire name.
        Pro1.setName("EmpId");
        Pro1.setValue(EmployeeId);
        Pro1.setType(String.class);
        request.addProperty(Pro1);
        PropertyInfo Pro2 = new PropertyInfo();
        Pro2.setName("mPurpose");
        Pro2.setValue(mPurpose);
        Pro2.setType(String.class);
        request.addProperty(Pro2);
        PropertyInfo Pro3 = new PropertyInfo();
        Pro3.setName("mPlace");
        Pro3.setValue(mPlace);
        Pro3.setType(String.class);
        request.addProperty(Pro3);

        PropertyInfo Pro4 = new PropertyInfo();
        Pro4.setName("mClientName");
        Pro4.setValue(mClientName);
        Pro4.setType(String.class);
        request.addProperty(Pro4);

        PropertyInfo Pro5 = new PropertyInfo();
        Pro5.setName("mPerson");
        Pro5.setValue(mPerson);
        Pro5.setType(String.class);
        request.addProperty(Pro5);

        PropertyInfo Pro6 = new PropertyInfo();
        // The wire names use the spelling "mCalDeparturedate" and, below, "mCalreturningdate",
        // with lower-case letters inside. These exact strings are what the server must declare,
        // whatever the Java argument names are.
        Pro6.setName("mCalDeparturedate");
        Pro6.setValue(mCalDepartureDate);
        Pro6.setType(String.class);
        request.addProperty(Pro6);

        PropertyInfo Pro7 = new PropertyInfo();
        Pro7.setName("mCalreturningdate");
        Pro7.setValue(mCalReturningDate);
        Pro7.setType(String.class);
        request.addProperty(Pro7);

        // Values are bound by property name, so this property pairs the mToTime argument with the
        // "mToTime" element, and the next one pairs mFromTime with "mFromTime".
        PropertyInfo Pro8 = new PropertyInfo();
        Pro8.setName("mToTime");
        Pro8.setValue(mToTime);
        Pro8.setType(String.class);
        request.addProperty(Pro8);

        PropertyInfo Pro9 = new PropertyInfo();
        Pro9.setName("mFromTime");
        Pro9.setValue(mFromTime);
        Pro9.setType(String.class);
        request.addProperty(Pro9);

        // Latitude and longitude arrive as strings and are sent exactly as given, so the decimal
        // format and precision are set by the caller, not here.
        PropertyInfo Pro10 = new PropertyInfo();
        Pro10.setName("mLatitude");
        Pro10.setValue(mLatitude);
        Pro10.setType(String.class);
        request.addProperty(Pro10);

        PropertyInfo Pro11 = new PropertyInfo();
        Pro11.setName("mLongitude");
        Pro11.setValue(mLongitude);
        Pro11.setType(String.class);
        request.addProperty(Pro11);

        // mLocationAddress is the last of the thirteen properties. It is a free-text string, and
        // this method neither shortens nor escapes it; the serializer handles XML escaping.
        PropertyInfo Pro12 = new PropertyInfo();
        Pro12.setName("mLocationAddress");
        Pro12.setValue(mLocationAddress);
        Pro12.setType(String.class);
        request.addProperty(Pro12);



        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        soapEnvelope.dotNet = true;

        // Set output SOAP object
        soapEnvelope.setOutputSoapObject(request);

        // Send request
        String rr = "";
        try {
            HttpTransportSE transport = new HttpTransportSE(URL);
            Log.d("my Tag","test1");
            // SOAPAction is the namespace followed by "SubmitODRequest".
            transport.call(NAMESPACE+METHOD_NAME_OD,soapEnvelope);
            Log.d("my Tag","test2");
              rr = soapEnvelope.getResponse().toString();
            Log.d("my Tag","test3");
            Log.d("my Tag",rr);
        } catch(Exception e) {
            Log.d("my Tag",String.valueOf(e.getMessage()));
            rr = "";
        }

        return rr;
    }

    /**
     * Requests attendance-card data for one employee, month and year and returns the reply text,
     * or "" on failure. Month and year are strings, so a value such as "3" or "03" is sent exactly
     * as the caller formats it.
     */
    public String invtokeAttendanceCard(String DomainName,String Empid,String atnMonth,String attnYear) {

        // Unlike most methods here, this one logs its four inputs, tagged d, e, m and y; a call
        // with domain X, employee 7, month 3 and year 2020 logs "d=X e=7 m=3 y=2020".
        Log.d("my Tag", "d=" + DomainName + " e=" + Empid + " m=" + atnMonth + " y=" + attnYear);

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_AttnCard);


        PropertyInfo domainName = new PropertyInfo();
        domainName.setName("DomainName");
        domainName.setValue(DomainName);
        domainName.setType(String.class);
        request.addProperty(domainName);

        PropertyInfo Pro1 = new PropertyInfo();
        Pro1.setName("EmpId");
        Pro1.setValue(Empid);
        Pro1.setType(String.class);
        request.addProperty(Pro1);

        PropertyInfo Pro2 = new PropertyInfo();
        // The wire names "AttnMonth" and "AttnYear" differ from the Java argument names atnMonth
        // and attnYear; only the wire names reach the server.
        Pro2.setName("AttnMonth");
        Pro2.setValue(atnMonth);
        Pro2.setType(String.class);
        request.addProperty(Pro2);

        PropertyInfo Pro3 = new PropertyInfo();
        Pro3.setName("AttnYear");
        Pro3.setValue(attnYear);
        Pro3.setType(String.class);
        request.addProperty(Pro3);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        soapEnvelope.dotNet = true;

        // Set output SOAP object
        soapEnvelope.setOutputSoapObject(request);

        // Send request
        String rr = "";
        try {
            HttpTransportSE transport = new HttpTransportSE(URL);
            // The progress log lines in this method read test11, test12 and test13, which makes
            // its log output easy to tell apart from the other methods, whose lines read test1 to
            // test3.
            Log.d("my Tag","test11");
            transport.call(NAMESPACE+METHOD_NAME_AttnCard,soapEnvelope);
            Log.d("my Tag","test12");
            rr = soapEnvelope.getResponse().toString();
            Log.d("my Tag","test13");
            Log.d("my Tag",rr);
        } catch(Exception e) {
            // The failure message uses the tag "1my Tag" instead of "my Tag", so a log filter on
            // "my Tag" alone will not show errors from this call.
            Log.d("1my Tag",String.valueOf(e.getMessage()));
            rr = "";
        }

        return rr;
    }

    /**
     * Sends the same four parameters as the attendance-card call (DomainName, EmpId, AttnMonth,
     * AttnYear) to "GetMyPendingRequest". The month and year are passed as the caller formats
     * them, and the reply text, or "" on failure, is returned.
     */
    public String invtokeMyPendingRequest(String DomainName,String Empid,String atnMonth,String attnYear) {

        Log.d("my Tag", "Called Service");

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_MyPendingRequest);


        PropertyInfo domainName = new PropertyInfo();
        domainName.setName("DomainName");
        domainName.setValue(DomainName);
        domainName.setType(String.class);
        request.addProperty(domainName);

        PropertyInfo Pro1 = new PropertyInfo();
        Pro1.setName("EmpId");
        Pro1.setValue(Empid);
        Pro1.setType(String.class);
        request.addProperty(Pro1);

        PropertyInfo Pro2 = new PropertyInfo();
        Pro2.setName("AttnMonth");
        Pro2.setValue(atnMonth);
        Pro2.setType(String.class);
        request.addProperty(Pro2);

        PropertyInfo Pro3 = new PropertyInfo();
        Pro3.setName("AttnYear");
        Pro3.setValue(attnYear);
        Pro3.setType(String.class);
        request.addProperty(Pro3);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        soapEnvelope.dotNet = true;

        // Set output SOAP object
        soapEnvelope.setOutputSoapObject(request);

        // Send request
        String rr = "";
        try {
            HttpTransportSE transport = new HttpTransportSE(URL);
            Log.d("my Tag","test1");
            // Only the operation name differs from the attendance-card call, so the SOAPAction
            // here is the namespace followed by "GetMyPendingRequest".
            transport.call(NAMESPACE+METHOD_NAME_MyPendingRequest,soapEnvelope);
            Log.d("my Tag","test2");
            rr = soapEnvelope.getResponse().toString();
            Log.d("my Tag","test3");
            Log.d("my Tag",rr);
        } catch(Exception e) {
            Log.d("my Tag",String.valueOf(e.getMessage()));
            rr = "";
        }

        return rr;
    }

    /**
     * Asks the service for one employee's status on one calendar date. The reply text, or "" if
     * anything throws, is returned without being read.
     */
    public String invokeEmpDayStatus(String DomainName, String EmpId,String CalDate) {
        Log.d("my Tag", "Called Service");

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_DayStatus);


        PropertyInfo domainName = new PropertyInfo();
        domainName.setName("DomainName");
        domainName.setValue(DomainName);
        domainName.setType(String.class);
        request.addProperty(domainName);

        PropertyInfo Pro1 = new PropertyInfo();
        Pro1.setName("EmpId");
        Pro1.setValue(EmpId);
        Pro1.setType(String.class);
        request.addProperty(Pro1);
        PropertyInfo Pro2 = new PropertyInfo();
        // CalDate is sent as a string, so its date format must be the one the server parses; no
        // conversion happens here.
        Pro2.setName("CalDate");
        Pro2.setValue(CalDate);
        Pro2.setType(String.class);
        request.addProperty(Pro2);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        soapEnvelope.dotNet = true;

        // Set output SOAP object
        soapEnvelope.setOutputSoapObject(request);

        // Send request
        String rr = "";
        try {
            HttpTransportSE transport = new HttpTransportSE(URL);
            Log.d("my Tag","test1");
            transport.call(NAMESPACE+METHOD_NAME_DayStatus,soapEnvelope);
            Log.d("my Tag","test2");
            rr = soapEnvelope.getResponse().toString();
            Log.d("my Tag","test3");
            Log.d("my Tag",rr);
        } catch(Exception e) {
            Log.d("my Tag",String.valueOf(e.getMessage()));
            rr = "";
        }

        return rr;
    }

    /**
     * Takes the same three inputs as the day-status call but names the "GetEmpDayAttnDetail"
     * operation. Two calls with identical arguments therefore reach different server methods
     * purely through the element name and SOAPAction.
     */
    public String invokeEmpDayAttnDetail(String DomainName, String EmpId,String CalDate) {
        Log.d("my Tag", "Called Service");

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_DayAttnDetail);


        PropertyInfo domainName = new PropertyInfo();
        domainName.setName("DomainName");
        domainName.setValue(DomainName);
        domainName.setType(String.class);
        request.addProperty(domainName);

        PropertyInfo Pro1 = new PropertyInfo();
        Pro1.setName("EmpId");
        Pro1.setValue(EmpId);
        Pro1.setType(String.class);
        request.addProperty(Pro1);
        PropertyInfo Pro2 = new PropertyInfo();
        Pro2.setName("CalDate");
        Pro2.setValue(CalDate);
        Pro2.setType(String.class);
        request.addProperty(Pro2);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        soapEnvelope.dotNet = true;

        // Set output SOAP object
        soapEnvelope.setOutputSoapObject(request);

        // Send request
        String rr = "";
        try {
            HttpTransportSE transport = new HttpTransportSE(URL);
            Log.d("my Tag","test1");
            // SOAPAction is the namespace followed by "GetEmpDayAttnDetail".
            transport.call(NAMESPACE+METHOD_NAME_DayAttnDetail,soapEnvelope);
            Log.d("my Tag","test2");
            rr = soapEnvelope.getResponse().toString();
            Log.d("my Tag","test3");
            Log.d("my Tag",rr);
        } catch(Exception e) {
            Log.d("my Tag",String.valueOf(e.getMessage()));
            rr = "";
        }

        return rr;
    }

    /**
     * The first of several two-parameter lookups keyed by domain and employee id. This one names
     * "GetLeaveType" and returns the reply text, or "" on failure.
     */
    public String invokeLeaveType(String DomainName, String EmpId) {
        Log.d("my Tag", "Called Service");

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_LeaveTypes);


        PropertyInfo domainName = new PropertyInfo();
        domainName.setName("DomainName");
        domainName.setValue(DomainName);
        domainName.setType(String.class);
        request.addProperty(domainName);

        PropertyInfo Pro1 = new PropertyInfo();
        Pro1.setName("EmpId");
        Pro1.setValue(EmpId);
        Pro1.setType(String.class);
        request.addProperty(Pro1);


        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        soapEnvelope.dotNet = true;

        // Set output SOAP object
        soapEnvelope.setOutputSoapObject(request);

        // Send request
        String rr = "";
        try {
            HttpTransportSE transport = new HttpTransportSE(URL);
            Log.d("my Tag","test1");
            // With the namespace prefix, this sends the SOAPAction for "GetLeaveType". A mismatch
            // with the server would surface as an exception and so as "".
            transport.call(NAMESPACE+METHOD_NAME_LeaveTypes,soapEnvelope);
            Log.d("my Tag","test2");
            rr = soapEnvelope.getResponse().toString();
            Log.d("my Tag","test3");
            Log.d("my Tag",rr);
        } catch(Exception e) {
            Log.d("my Tag",String.valueOf(e.getMessage()));
            rr = "";
        }

        return rr;
    }

    /**
     * Same two parameters as the leave-type lookup, sent to "GetLeaveBalanceData"; the caller
     * receives the server's reply as a single string.
     */
    public String invokeLeaveBalance(String DomainName, String EmpId) {
        Log.d("my Tag", "Called Service");

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_LeaveBalance);


        PropertyInfo domainName = new PropertyInfo();
        domainName.setName("DomainName");
        domainName.setValue(DomainName);
        domainName.setType(String.class);
        request.addProperty(domainName);

        PropertyInfo Pro1 = new PropertyInfo();
        Pro1.setName("EmpId");
        Pro1.setValue(EmpId);
        Pro1.setType(String.class);
        request.addProperty(Pro1);


        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        soapEnvelope.dotNet = true;

        // Set output SOAP object
        soapEnvelope.setOutputSoapObject(request);

        // Send request
        String rr = "";
        try {
            HttpTransportSE transport = new HttpTransportSE(URL);
            Log.d("my Tag","test1");
            transport.call(NAMESPACE+METHOD_NAME_LeaveBalance,soapEnvelope);
            Log.d("my Tag","test2");
            rr = soapEnvelope.getResponse().toString();
            Log.d("my Tag","test3");
            Log.d("my Tag",rr);
        } catch(Exception e) {
            Log.d("my Tag",String.valueOf(e.getMessage()));
            rr = "";
        }

        return rr;
    }

    /**
     * Sends DomainName and EmpId to "GetCompOffList" and returns the reply text, or "" on failure.
     * Any list structure in the reply stays inside that string, and splitting it is left to the
     * caller.
     */
    public String invokeCompOff(String DomainName, String EmpId) {
        Log.d("my Tag", "Called Service");

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_CompOffList);


        PropertyInfo domainName = new PropertyInfo();
        domainName.setName("DomainName");
        domainName.setValue(DomainName);
        domainName.setType(String.class);
        request.addProperty(domainName);

        PropertyInfo Pro1 = new PropertyInfo();
        Pro1.setName("EmpId");
        Pro1.setValue(EmpId);
        Pro1.setType(String.class);
        request.addProperty(Pro1);


        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        soapEnvelope.dotNet = true;

        // Set output SOAP object
        soapEnvelope.setOutputSoapObject(request);

        // Send request
        String rr = "";
        try {
            HttpTransportSE transport = new HttpTransportSE(URL);
            Log.d("my Tag","test1");
            transport.call(NAMESPACE+METHOD_NAME_CompOffList,soapEnvelope);
            Log.d("my Tag","test2");
            // A structured reply is returned here as ksoap2's textual form of the object, not as
            // parsed fields.
            rr = soapEnvelope.getResponse().toString();
            Log.d("my Tag","test3");
            Log.d("my Tag",rr);
        } catch(Exception e) {
            Log.d("my Tag",String.valueOf(e.getMessage()));
            rr = "";
        }

        return rr;
    }

    /**
     * Sends DomainName and EmpId to "GetShortLeavePeriod". The returned text is what a caller
     * would need for the ShortLeaveTermId and ShortLeavePeriodText arguments of the leave
     * submission, though this method itself does not parse it.
     */
    public String invokeShortLeavePeriod(String DomainName, String EmpId) {
        Log.d("my Tag", "Called Service");

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_ShortLeavePeriod);


        PropertyInfo domainName = new PropertyInfo();
        domainName.setName("DomainName");
        domainName.setValue(DomainName);
        domainName.setType(String.class);
        request.addProperty(domainName);

        PropertyInfo Pro1 = new PropertyInfo();
        Pro1.setName("EmpId");
        Pro1.setValue(EmpId);
        Pro1.setType(String.class);
        request.addProperty(Pro1);


        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        soapEnvelope.dotNet = true;

        // Set output SOAP object
        soapEnvelope.setOutputSoapObject(request);

        // Send request
        String rr = "";
        try {
            HttpTransportSE transport = new HttpTransportSE(URL);
            // This method has no "test1" log line before the call, so its successful log output
            // starts at "test2".
            transport.call(NAMESPACE+METHOD_NAME_ShortLeavePeriod,soapEnvelope);
            Log.d("my Tag","test2");
            rr = soapEnvelope.getResponse().toString();
            Log.d("my Tag","test3");
            Log.d("my Tag",rr);
        } catch(Exception e) {
            Log.d("my Tag",String.valueOf(e.getMessage()));
            rr = "";
        }

        return rr;
    }

    /**
     * Sends DomainName and EmpId to "GetOptionalHolidayList" and returns the reply text, or "" on
     * any exception.
     */
    public String invokeOptionalHoliday(String DomainName, String EmpId) {
        Log.d("my Tag", "Called Service");

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_OptionalHoliday);


        PropertyInfo domainName = new PropertyInfo();
        domainName.setName("DomainName");
        domainName.setValue(DomainName);
        domainName.setType(String.class);
        request.addProperty(domainName);

        PropertyInfo Pro1 = new PropertyInfo();
        Pro1.setName("EmpId");
        Pro1.setValue(EmpId);
        Pro1.setType(String.class);
        request.addProperty(Pro1);


        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        soapEnvelope.dotNet = true;

        // Set output SOAP object
        soapEnvelope.setOutputSoapObject(request);

        // Send request
        String rr = "";
        try {
            HttpTransportSE transport = new HttpTransportSE(URL);
            Log.d("my Tag","test1");
            transport.call(NAMESPACE+METHOD_NAME_OptionalHoliday,soapEnvelope);
            Log.d("my Tag","test2");
            rr = soapEnvelope.getResponse().toString();
            Log.d("my Tag","test3");
            Log.d("my Tag",rr);
        } catch(Exception e) {
            Log.d("my Tag",String.valueOf(e.getMessage()));
            rr = "";
        }

        return rr;
    }

    /**
     * Asks the server to run "RemoveProfilePic" for one employee. Only the reply text shows
     * whether anything changed; a failed call and an empty reply both come back as "".
     */
    public String invokeRemoveImage(String DomainName, String EmpId) {
        Log.d("my Tag", "Called Service");

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_RemoveImage);


        PropertyInfo domainName = new PropertyInfo();
        domainName.setName("DomainName");
        domainName.setValue(DomainName);
        domainName.setType(String.class);
        request.addProperty(domainName);

        PropertyInfo Pro1 = new PropertyInfo();
        Pro1.setName("EmpId");
        Pro1.setValue(EmpId);
        Pro1.setType(String.class);
        request.addProperty(Pro1);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        soapEnvelope.dotNet = true;

        // Set output SOAP object
        soapEnvelope.setOutputSoapObject(request);

        // Send request
        String rr = "";
        try {
            HttpTransportSE transport = new HttpTransportSE(URL);
            Log.d("my Tag","test1");
            // SOAPAction is the namespace followed by "RemoveProfilePic".
            transport.call(NAMESPACE+METHOD_NAME_RemoveImage,soapEnvelope);
            Log.d("my Tag","test2");
            rr = soapEnvelope.getResponse().toString();
            Log.d("my Tag","test3");
            Log.d("my Tag",rr);
        } catch(Exception e) {
            Log.d("my Tag",String.valueOf(e.getMessage()));
            rr = "";
        }

        return rr;
    }

    /**
     * Sends a new picture for one employee to "ChangeProfilePic". PicData is a String, so the
     * image has to be in text form already; the whole payload goes into one parameter of one
     * envelope, and the envelope grows with the image.
     */
    public String InvokeChangeProfilePic(String DomainName, String EmpId,String PicData) {
        Log.d("my Tag", "Called Service");

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_ProfileIMAGE);


        PropertyInfo domainName = new PropertyInfo();
        domainName.setName("DomainName");
        domainName.setValue(DomainName);
        domainName.setType(String.class);
        request.addProperty(domainName);

        PropertyInfo Pro1 = new PropertyInfo();
        Pro1.setName("EmpId");
        Pro1.setValue(EmpId);
        Pro1.setType(String.class);
        request.addProperty(Pro1);
        PropertyInfo Pro2 = new PropertyInfo();
        // The picture text is bound to the wire name "PicData" and sent unchanged, with no size
        // limit applied in this method.
        Pro2.setName("PicData");
        Pro2.setValue(PicData);
        Pro2.setType(String.class);
        request.addProperty(Pro2);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        soapEnvelope.dotNet = true;

        // Set output SOAP object
        soapEnvelope.setOutputSoapObject(request);

        // Send request
        String rr = "";
        try {
            HttpTransportSE transport = new HttpTransportSE(URL);
            Log.d("my Tag","test1");
            transport.call(NAMESPACE+METHOD_NAME_ProfileIMAGE,soapEnvelope);
            Log.d("my Tag","test2");
            rr = soapEnvelope.getResponse().toString();
            Log.d("my Tag","test3");
            Log.d("my Tag",rr);
        } catch(Exception e) {
            Log.d("my Tag",String.valueOf(e.getMessage()));
            rr = "";
        }

        return rr;
    }

    /**
     * Submits a leave request to "SubmitLeave" with thirteen String parameters, all sent on every
     * call. This method does no cross-checking between LeaveMode and the date, half-day,
     * short-leave or comp-off fields, so any dependency between them is for the caller and server
     * to enforce. The reply text, or "" on failure, is returned.
     */
    public String invokeSubmitLeave(String DomainName, String EmpId,String UserId,String LeaveMode,String DateFrom
            ,String DateTo,String LeaveType,String CODates,String HalfDayPeriod,String ShortLeaveTermId,String ShortLeavePeriodText,String Remarks,String IpAddress) {
        Log.d("my Tag", "Called Service");

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_SubmitLeave);


        PropertyInfo domainName = new PropertyInfo();
        domainName.setName("DomainName");
        domainName.setValue(DomainName);
        domainName.setType(String.class);
        request.addProperty(domainName);

        PropertyInfo Pro1 = new PropertyInfo();
        Pro1.setName("EmpId");
        Pro1.setValue(EmpId);
        Pro1.setType(String.class);
        request.addProperty(Pro1);
        PropertyInfo Pro2 = new PropertyInfo();
        // Both EmpId and UserId are sent as separate parameters; this method passes each as given
        // and does not relate them.
        Pro2.setName("UserId");
        Pro2.setValue(UserId);
        Pro2.setType(String.class);
        request.addProperty(Pro2);
        PropertyInfo Pro3 = new PropertyInfo();
        Pro3.setName("LeaveMode");
        Pro3.setValue(LeaveMode);
        Pro3.setType(String.class);
        request.addProperty(Pro3);
        PropertyInfo Pro4 = new PropertyInfo();
        Pro4.setName("DateFrom");
        Pro4.setValue(DateFrom);
        Pro4.setType(String.class);
        request.addProperty(Pro4);
        PropertyInfo Pro5 = new PropertyInfo();
        Pro5.setName("DateTo");
        Pro5.setValue(DateTo);
        Pro5.setType(String.class);
        request.addProperty(Pro5);
        PropertyInfo Pro6 = new PropertyInfo();
        Pro6.setName("LeaveType");
        Pro6.setValue(LeaveType);
        Pro6.setType(String.class);
        request.addProperty(Pro6);
        PropertyInfo Pro7 = new PropertyInfo();
        // CODates is a single string parameter, so if several dates are meant, they must already
        // be joined into one text by the caller.
        Pro7.setName("CODates");
        Pro7.setValue(CODates);
        Pro7.setType(String.class);
        request.addProperty(Pro7);
        PropertyInfo Pro8 = new PropertyInfo();
        Pro8.setName("HalfDayPeriod");
        Pro8.setValue(HalfDayPeriod);
        Pro8.setType(String.class);
        request.addProperty(Pro8);
        PropertyInfo Pro9 = new PropertyInfo();
        // ShortLeaveTermId and ShortLeavePeriodText are sent as two independent strings, and
        // nothing here checks that they describe the same period.
        Pro9.setName("ShortLeaveTermId");
        Pro9.setValue(ShortLeaveTermId);
        Pro9.setType(String.class);
        request.addProperty(Pro9);
        PropertyInfo Pro10 = new PropertyInfo();
        Pro10.setName("ShortLeavePeriodText");
        Pro10.setValue(ShortLeavePeriodText);
        Pro10.setType(String.class);
        request.addProperty(Pro10);
        PropertyInfo Pro11 = new PropertyInfo();
        Pro11.setName("Remarks");
        Pro11.setValue(Remarks);
        Pro11.setType(String.class);
        request.addProperty(Pro11);
        PropertyInfo Pro12 = new PropertyInfo();
        // IpAddress is taken from the caller as a string; this method does not find out the device
        // address itself.
        Pro12.setName("IpAddress");
        Pro12.setValue(IpAddress);
        Pro12.setType(String.class);
        request.addProperty(Pro12);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        soapEnvelope.dotNet = true;

        // Set output SOAP object
        soapEnvelope.setOutputSoapObject(request);

        // Send request
        String rr = "";
        try {
            HttpTransportSE transport = new HttpTransportSE(URL);
            Log.d("my Tag","test1");
            // SOAPAction is the namespace followed by "SubmitLeave".
            transport.call(NAMESPACE+METHOD_NAME_SubmitLeave,soapEnvelope);
            Log.d("my Tag","test2");
            rr = soapEnvelope.getResponse().toString();
            Log.d("my Tag","test3");
            Log.d("my Tag",rr);
        } catch(Exception e) {
            Log.d("my Tag",String.valueOf(e.getMessage()));
            rr = "";
        }

        return rr;
    }

    /**
     * Sends DomainName and EmpId to "GetPendingRequestForApprove" and returns the reply text, or
     * "" on failure. The reply is not parsed here, so the caller must pull out any request id and
     * type needed for the approval call.
     */
    public String invokePendingRequests(String DomainName, String EmpId) {
        Log.d("my Tag", "Called Service");

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_PendingRequest);


        PropertyInfo domainName = new PropertyInfo();
        domainName.setName("DomainName");
        domainName.setValue(DomainName);
        domainName.setType(String.class);
        request.addProperty(domainName);

        PropertyInfo Pro1 = new PropertyInfo();
        Pro1.setName("EmpId");
        Pro1.setValue(EmpId);
        Pro1.setType(String.class);
        request.addProperty(Pro1);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        soapEnvelope.dotNet = true;

        // Set output SOAP object
        soapEnvelope.setOutputSoapObject(request);

        // Send request
        String rr = "";
        try {
            HttpTransportSE transport = new HttpTransportSE(URL);
            Log.d("my Tag","test1");
            transport.call(NAMESPACE+METHOD_NAME_PendingRequest,soapEnvelope);
            Log.d("my Tag","test2");
            rr = soapEnvelope.getResponse().toString();
            Log.d("my Tag","test3");
            Log.d("my Tag",rr);
        } catch(Exception e) {
            Log.d("my Tag",String.valueOf(e.getMessage()));
            rr = "";
        }

        return rr;
    }

    /**
     * Sends an approval decision for one request to "SubmitRequestForApprove" as seven String
     * parameters: domain, employee id, user id, request id, request type, IP address and status.
     * ApprovalStatus is free text, so the values the server accepts are not checked here.
     */
    public String invokeRequestApproval(String DomainName, String EmpId,String UserId,String RequestId,String RequestType
    ,String IpAddress,String ApprovalStatus) {
        Log.d("my Tag", "Called Service");

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_ApproveRequest);


        PropertyInfo domainName = new PropertyInfo();
        domainName.setName("DomainName");
        domainName.setValue(DomainName);
        domainName.setType(String.class);
        request.addProperty(domainName);

        PropertyInfo Pro1 = new PropertyInfo();
        Pro1.setName("EmpId");
        Pro1.setValue(EmpId);
        Pro1.setType(String.class);
        request.addProperty(Pro1);

        PropertyInfo Pro2 = new PropertyInfo();
        Pro2.setName("UserId");
        Pro2.setValue(UserId);
        Pro2.setType(String.class);
        request.addProperty(Pro2);
        PropertyInfo Pro3 = new PropertyInfo();
        // RequestId and RequestType are sent side by side, and the server needs both to pick out
        // the request; this method does not check that they belong together.
        Pro3.setName("RequestId");
        Pro3.setValue(RequestId);
        Pro3.setType(String.class);
        request.addProperty(Pro3);
        PropertyInfo Pro4 = new PropertyInfo();
        Pro4.setName("RequestType");
        Pro4.setValue(RequestType);
        Pro4.setType(String.class);
        request.addProperty(Pro4);
        PropertyInfo Pro5 = new PropertyInfo();
        Pro5.setName("IpAddress");
        Pro5.setValue(IpAddress);
        Pro5.setType(String.class);
        request.addProperty(Pro5);
        PropertyInfo Pro6 = new PropertyInfo();
        Pro6.setName("ApprovalStatus");
        Pro6.setValue(ApprovalStatus);
        Pro6.setType(String.class);
        request.addProperty(Pro6);



        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        soapEnvelope.dotNet = true;

        // Set output SOAP object
        soapEnvelope.setOutputSoapObject(request);

        // Send request
        String rr = "";
        try {
            HttpTransportSE transport = new HttpTransportSE(URL);
            Log.d("my Tag","test1");
            // SOAPAction is the namespace followed by "SubmitRequestForApprove".
            transport.call(NAMESPACE+METHOD_NAME_ApproveRequest,soapEnvelope);
            Log.d("my Tag","test2");
            rr = soapEnvelope.getResponse().toString();
            Log.d("my Tag","test3");
            Log.d("my Tag",rr);
        } catch(Exception e) {
            Log.d("my Tag",String.valueOf(e.getMessage()));
            rr = "";
        }

        return rr;
    }

    /**
     * Submits an attendance correction with twelve String parameters to "SubmitAttnCorrection".
     * The in and out parts each have a flag, a date and a time; all are sent on every call, even
     * when a flag marks that part as not requested. The reply text, or "" on any exception, is
     * returned.
     */
    public String invokeSubmitAttnCorrection(String DomainName, String EmpId,String UserId,String AttnDate,String IsinRequest
            ,String IsoutRequest,String InDate,String OutDate,String InTime,String OutTime,String Remarks,String IpAddress) {
        Log.d("my Tag", "Called Service");

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_SubmitAttnCorrection);


        PropertyInfo domainName = new PropertyInfo();
        domainName.setName("DomainName");
        domainName.setValue(DomainName);
        domainName.setType(String.class);
        request.addProperty(domainName);

        PropertyInfo Pro1 = new PropertyInfo();
        Pro1.setName("EmpId");
        Pro1.setValue(EmpId);
        Pro1.setType(String.class);
        request.addProperty(Pro1);

        PropertyInfo Pro2 = new PropertyInfo();
        Pro2.setName("UserId");
        Pro2.setValue(UserId);
        Pro2.setType(String.class);
        request.addProperty(Pro2);
        PropertyInfo Pro3 = new PropertyInfo();
        Pro3.setName("AttnDate");
        Pro3.setValue(AttnDate);
        Pro3.setType(String.class);
        request.addProperty(Pro3);
        PropertyInfo Pro4 = new PropertyInfo();
        // IsinRequest and IsoutRequest are strings, not booleans, so the exact flag text the
        // server expects must be supplied by the caller.
        Pro4.setName("IsinRequest");
        Pro4.setValue(IsinRequest);
        Pro4.setType(String.class);
        request.addProperty(Pro4);
        PropertyInfo Pro5 = new PropertyInfo();
        Pro5.setName("IsoutRequest");
        Pro5.setValue(IsoutRequest);
        Pro5.setType(String.class);
        request.addProperty(Pro5);
        PropertyInfo Pro6 = new PropertyInfo();
        // InDate and OutDate are separate from AttnDate, so a correction can carry an in or out
        // date different from the attendance date; this method passes each through without
        // comparing them.
        Pro6.setName("InDate");
        Pro6.setValue(InDate);
        Pro6.setType(String.class);
        request.addProperty(Pro6);
        PropertyInfo Pro7 = new PropertyInfo();
        Pro7.setName("OutDate");
        Pro7.setValue(OutDate);
        Pro7.setType(String.class);
        request.addProperty(Pro7);
        PropertyInfo Pro8 = new PropertyInfo();
        Pro8.setName("InTime");
        Pro8.setValue(InTime);
        Pro8.setType(String.class);
        request.addProperty(Pro8);
        PropertyInfo Pro9 = new PropertyInfo();
        Pro9.setName("OutTime");
        Pro9.setValue(OutTime);
        Pro9.setType(String.class);
        request.addProperty(Pro9);

        PropertyInfo Pro10 = new PropertyInfo();
        Pro10.setName("Remarks");
        Pro10.setValue(Remarks);
        Pro10.setType(String.class);
        request.addProperty(Pro10);
        PropertyInfo Pro11 = new PropertyInfo();
        Pro11.setName("IpAddress");
        Pro11.setValue(IpAddress);
        Pro11.setType(String.class);
        request.addProperty(Pro11);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        soapEnvelope.dotNet = true;

        // Set output SOAP object
        soapEnvelope.setOutputSoapObject(request);

        // Send request
        String rr = "";
        try {
            HttpTransportSE transport = new HttpTransportSE(URL);
            Log.d("my Tag","test1");
            // SOAPAction is the namespace followed by "SubmitAttnCorrection", the last operation
            // this class wraps.
            transport.call(NAMESPACE+METHOD_NAME_SubmitAttnCorrection,soapEnvelope);
            Log.d("my Tag","test2");
            rr = soapEnvelope.getResponse().toString();
            Log.d("my Tag","test3");
            Log.d("my Tag",rr);
        } catch(Exception e) {
            // A failed correction is logged with the exception message and reported to the caller
            // only as "", the same result every other method here gives on failure.
            Log.d("my Tag",String.valueOf(e.getMessage()));
            rr = "";
        }

        return rr;
    }

}
