/*
 * Runs one of nineteen web-service requests on a background thread, chosen by the number given to
 * the constructor, and passes the reply string to a static rslt field on the screen class that
 * asked for it. A caller constructs the thread with a number, calls one of the parameter methods
 * to store the request values, then starts the thread; run reads only the fields, so the values
 * must be stored before start. Any exception's text goes into the same rslt field, and after the
 * try/catch the matching static thread field is set to "done" in both outcomes. A number outside 1
 * to 19 makes no request and sets no flag.
 */
package com.zenriro.accent.accenthrp;

import android.util.Log;

public class SoapMiddle_AttendanceCard extends Thread {


    /**
     * Fixed at construction and read three times in run: to choose the request, to choose where an
     * error goes and to choose which flag to set.
     */
    private  int iCallMethod;
    /**
     * Created anew at the start of every run, so no connection object carries over between
     * threads.
     */
    private  WebService cs;
    private  String DomainName;
    private  String EmpId;
    private  String mMonth;
    private  String mYear;
    private  String mCalDate;
    private  String mPicData;
    private  String UserId;
    private  String LeaveMode;
    private  String DateFrom;
    private  String DateTo;
    private  String CODates;
    private  String LeaveType;
    private  String HalfDayPeriod;
    private  String ShortLeaveTermId;
    private  String ShortLeavePeriodText;
    private  String Remarks;
    private  String IpAddress;
    private  String RequestId;
    private  String RequestType;
    private  String ApprovalStatus;

    // Attendance correction request data
    String AttnDate, IsinRequest, IsoutRequest, InDate, OutDate, InTime,OutTime;


    /**
     * Read only by case 19, and set only by invtokeReadNotificationData.
     */
    String Password;

    //Constructer to Know which fubction is to be called
    public SoapMiddle_AttendanceCard(int iFunNumber) {
        // The number alone picks the request; which parameter method was called has no effect on
        // the choice.
        iCallMethod=iFunNumber;
    }

    public  void run()
    {
        try
        {
            Log.d("my Tag", "Run Thread Attn");
            cs=new WebService();

            if (iCallMethod==1)
            {
                // Cases 1 and 5 make the same request with DomainName, EmpId, mMonth and mYear,
                // and differ only in which screen receives the reply.
                AttendanceCard.rslt= cs.invtokeAttendanceCard(DomainName, EmpId, mMonth, mYear);
            }
            else if(iCallMethod==2)
            {
                // Cases 2, 6 and 16 read mCalDate, so invtokeEmpDayStatus must run first for them
                // to receive a date.
                String sAttn=cs.invokeEmpDayStatus(DomainName,EmpId,mCalDate);
                Log.d("my Tag",sAttn);
                MyDashboard.rslt=sAttn;
            }
            else if(iCallMethod==3)
            {
                String sAttn=cs.invokeLeaveBalance(DomainName,EmpId);
                Log.d("my Tag",sAttn);
                myLeaveBalance.rslt=sAttn;
            }
            else if(iCallMethod==4)
            {
                String sAttn=cs.InvokeChangeProfilePic(DomainName,EmpId,mPicData);
                Log.d("my Tag",sAttn);
                ProfileImage.rslt=sAttn;
            }
            else if (iCallMethod==5)
            {
                LeaveDashBoard.rslt= cs.invtokeAttendanceCard(DomainName, EmpId, mMonth, mYear);
            }
            else if(iCallMethod==6)
            {
                String sAttn=cs.invokeEmpDayStatus(DomainName,EmpId,mCalDate);
                Log.d("my Tag",sAttn);
                LeaveDashBoard.rslt=sAttn;
            }
            else if (iCallMethod==7)
            {
                // Cases 7 to 11 all write LeaveApplication.rslt and LeaveApplication.thread, so
                // the caller knows which reply it holds only from the number it started.
                LeaveApplication.rslt= cs.invokeLeaveType(DomainName, EmpId);
            }
            else if(iCallMethod==8)
            {
                String cmpOff=cs.invokeCompOff(DomainName,EmpId);
                Log.d("my Tag",cmpOff);
                LeaveApplication.rslt=cmpOff;
            }
            else if(iCallMethod==9)
            {
                String OptHol=cs.invokeOptionalHoliday(DomainName,EmpId);
                Log.d("my Tag",OptHol);
                LeaveApplication.rslt=OptHol;
            }
            else if(iCallMethod==10)
            {
                // Sends the thirteen values stored by invtokeSubmitLeave, in the order that method
                // takes them.
                String SaveLeave=cs.invokeSubmitLeave(DomainName,EmpId,UserId,LeaveMode,DateFrom,DateTo,LeaveType,CODates,HalfDayPeriod,ShortLeaveTermId,ShortLeavePeriodText,Remarks,IpAddress);
                Log.d("my Tag","Leave submit called");
                Log.d("my Tag",SaveLeave);
                LeaveApplication.rslt=SaveLeave;
            }
            else if(iCallMethod==11)
            {
                String ShortLeave=cs.invokeShortLeavePeriod(DomainName,EmpId);
                Log.d("my Tag",ShortLeave);
                LeaveApplication.rslt=ShortLeave;
            }
            else if(iCallMethod==12)
            {
                // Reuses mMonth and mYear, so it is fed by invtokeAttendanceCard.
                String sAttn=cs.invtokeMyPendingRequest(DomainName,EmpId,mMonth,mYear);
                Log.d("my Tag",sAttn);
                MyAllPendingRequests.rslt=sAttn;
            }

            else if(iCallMethod==13)
            {
                String PendingRequests=cs.invokePendingRequests(DomainName,EmpId);
                Log.d("my Tag",PendingRequests);
                PendingForApproval.rslt=PendingRequests;
            }
            else if(iCallMethod==14)
            {
                // UserId holds the AuthorityId passed to invtokeRequestApproval, and
                // ApprovalStatus holds its Status argument.
                String PendingRequests_ApproveDeny=cs.invokeRequestApproval(DomainName, EmpId, UserId, RequestId, RequestType, IpAddress, ApprovalStatus);
                Log.d("my Tag",PendingRequests_ApproveDeny);
                PendingForApproval.rslt=PendingRequests_ApproveDeny;
            }
            else if(iCallMethod==15)
            {
                String sAttn=cs.invokeLeaveBalance(DomainName,EmpId);
                Log.d("my Tag",sAttn);
                LeaveBalancePopup.rslt=sAttn;
            }
            else if(iCallMethod==16)
            {
                String Attn=cs.invokeEmpDayAttnDetail(DomainName,EmpId,mCalDate);
                Log.d("my Tag",Attn);
                AttendanceCorrection.rslt=Attn;
            }
            else if(iCallMethod==17)
            {
                // Sends the values stored by invtokeAttnCorrection; UserId here is that method's
                // AuthorityId argument.
                String AttnCorrection=cs.invokeSubmitAttnCorrection(DomainName, EmpId, UserId, AttnDate, IsinRequest, IsoutRequest, InDate, OutDate, InTime, OutTime, Remarks, IpAddress);
                Log.d("my Tag",AttnCorrection);
                AttendanceCorrection.rslt=AttnCorrection;
            }
            else if(iCallMethod==18)
            {
                String sAttn=cs.invokeRemoveImage(DomainName,EmpId);
                Log.d("my Tag",sAttn);
                ProfileImage.rslt=sAttn;
            }
            else if(iCallMethod==19)
            {
                // Reuses UserId for the user name and DateFrom for the start date, both set by
                // invtokeReadNotificationData.
                String Attn=cs.invokeNotifications(DomainName,UserId,Password,DateFrom);
                Log.d("my Tag",Attn);
                ServiceReadDataFromServer.rslt=Attn;
            }
        }
        catch (Exception e)
        {
            // Mirrors the dispatch above, so for example a failure in case 8 leaves the exception
            // text in LeaveApplication.rslt where the reply would have gone.
            if (iCallMethod==1)
            {
                AttendanceCard.rslt =e.toString();
            }
            else if(iCallMethod==2)
            {
                MyDashboard.rslt =e.toString();
            }
            else if(iCallMethod==3)
            {
                myLeaveBalance.rslt =e.toString();
            }
            else if(iCallMethod==4)
            {
                ProfileImage.rslt =e.toString();
            }
            else if (iCallMethod==5)
            {
                LeaveDashBoard.rslt =e.toString();
            }
            else if(iCallMethod==6)
            {
                LeaveDashBoard.rslt =e.toString();
            }
            else if (iCallMethod==7)
            {
                LeaveApplication.rslt =e.toString();
            }
            else if(iCallMethod==8)
            {
                LeaveApplication.rslt =e.toString();
            }
            else if(iCallMethod==9)
            {
                LeaveApplication.rslt =e.toString();
            }
            else if(iCallMethod==10)
            {
                LeaveApplication.rslt =e.toString();
            }
            else if(iCallMethod==11)
            {
                LeaveApplication.rslt =e.toString();
            }
            else if(iCallMethod==12)
            {
                MyAllPendingRequests.rslt =e.toString();
            }

            else if(iCallMethod==13)
            {
                PendingForApproval.rslt =e.toString();
            }

            else if(iCallMethod==14)
            {
                PendingForApproval.rslt =e.toString();
            }
            else if(iCallMethod==15)
            {
                LeaveBalancePopup.rslt =e.toString();
            }
            else if(iCallMethod==16)
            {
                AttendanceCorrection.rslt =e.toString();
            }
            else if(iCallMethod==17)
            {
                AttendanceCorrection.rslt =e.toString();
            }
            else if(iCallMethod==18)
            {
                ProfileImage.rslt =e.toString();
            }
            else if(iCallMethod==19)
            {
                ServiceReadDataFromServer.rslt =e.toString();
            }
        }


        // Runs after the try/catch, so the flag is raised whether the request succeeded or failed,
        // and only after rslt has been written.
        if(iCallMethod==1)
        {
            AttendanceCard.thread="done";
        }
        else if(iCallMethod==2)
        {
            MyDashboard.thread="done";
        }
        else if(iCallMethod==3)
        {
            myLeaveBalance.thread="done";
        }
        else if(iCallMethod==4)
        {
            ProfileImage.thread="done";
        }
        else if (iCallMethod==5)
        {
            LeaveDashBoard.thread="done";
        }
        else if(iCallMethod==6)
        {
            LeaveDashBoard.thread="done";
        }
        else if (iCallMethod==7)
        {
            LeaveApplication.thread="done";
        }
        else if(iCallMethod==8)
        {
            LeaveApplication.thread="done";
        }
        else if(iCallMethod==9)
        {
            LeaveApplication.thread="done";
        }
        else if(iCallMethod==10)
        {
            LeaveApplication.thread="done";
        }
        else if(iCallMethod==11)
        {
            LeaveApplication.thread="done";
        }

        else if(iCallMethod==12)
        {
            MyAllPendingRequests.thread="done";
        }
        else if(iCallMethod==13)
        {
            PendingForApproval.thread="done";
        }
        else if(iCallMethod==14)
        {
            PendingForApproval.thread="done";
        }
        else if(iCallMethod==15)
        {
            LeaveBalancePopup.thread="done";
        }
        else if(iCallMethod==16)
        {
            AttendanceCorrection.thread="done";
        }
        else if(iCallMethod==17)
        {
            AttendanceCorrection.thread="done";
        }
        else if(iCallMethod==18)
        {
            ProfileImage.thread="done";
        }
        else if(iCallMethod==19)
        {
            ServiceReadDataFromServer.thread="done";
        }

    }

    /**
     * Supplies DomainName, EmpId, mMonth and mYear, which cases 1, 5 and 12 read.
     */
    public void invtokeAttendanceCard(String DomainName,String EmpId,String Month,String Year)
    {
        this.DomainName=DomainName;
        this.EmpId=EmpId;
        this.mMonth=Month;
        this.mYear=Year;

    }

    /**
     * Supplies the date read by cases 2, 6 and 16.
     */
    public  void invtokeEmpDayStatus(String DomainName,String EmpId,String calDate)
    {
        this.DomainName=DomainName;
        this.EmpId=EmpId;
        this.mCalDate=calDate;
    }


    /**
     * Any of the two-argument methods below stores the same two fields, so any of them serves
     * cases 3, 7, 8, 9, 11, 13, 15 and 18.
     */
    public  void invtokeLeaveBalance(String DomainName,String EmpId)
    {
        this.DomainName=DomainName;
        this.EmpId=EmpId;
    }



    public  void invokeRemoveImage(String DomainName,String EmpId)
    {
        this.DomainName=DomainName;
        this.EmpId=EmpId;
    }

    public  void invtokeCompOff(String DomainName,String EmpId)
    {
        this.DomainName=DomainName;
        this.EmpId=EmpId;
    }

    public  void invtokeOptionalHoliday(String DomainName,String EmpId)
    {
        this.DomainName=DomainName;
        this.EmpId=EmpId;
    }



    /**
     * Supplies mPicData for case 4 only.
     */
    public  void InvokeChangeProfilePic(String DomainName,String EmpId,String PicData)
    {
        this.DomainName=DomainName;
        this.EmpId=EmpId;
        this.mPicData=PicData;
    }


    // Submit Leave
    public  void invtokeSubmitLeave(String DomainName,String EmpId,String UserId,String LeaveMode,String DateFrom,String DateTo,String LeaveType,String CODates,String HalfDayPeriod,String ShortLeaveTermId,String ShortLeavePeriodText,String Remarks,String IpAddress)
    {
        // Every value is stored as given; none is checked or converted here.
        this.DomainName=DomainName;
        this.EmpId=EmpId;
        this.UserId=UserId;
        this.LeaveMode=LeaveMode;
        this.DateFrom=DateFrom;
        this.DateTo=DateTo;
        this.LeaveType=LeaveType;
        this.CODates=CODates;
        this.HalfDayPeriod=HalfDayPeriod;
        this.ShortLeaveTermId=ShortLeaveTermId;
        this.ShortLeavePeriodText=ShortLeavePeriodText;
        this.Remarks=Remarks;
        this.IpAddress=IpAddress;
    }


    // Approve DEny Performance
    public  void invtokeRequestApproval(String DomainName,String EmpId,String AuthorityId,String RequestID,String RequestType,String IPAddress,String Status)
    {
        // The approver's id goes into UserId, the same field a leave submission uses for the user
        // id.
        this.DomainName=DomainName;
        this.EmpId=EmpId;
        this.UserId=AuthorityId;
        this.RequestId=RequestID;
        this.RequestType=RequestType;
        this.IpAddress=IPAddress;
        this.ApprovalStatus=Status;
    }


    // Submit attendance correction
    public  void invtokeAttnCorrection(String DomainName,String EmpId,String AuthorityId,String mAttnDate,String mIsIn,String mIsOut,String mInDate,String mOutDate,String mInTime,String mOutTime,String Remarks,String IpAddress)
    {
        // AttnDate is stored last but is sent to the server first, right after UserId.
        this.DomainName=DomainName;
        this.EmpId=EmpId;
        this.UserId=AuthorityId;
        this.IsinRequest=mIsIn;
        this.IsoutRequest=mIsOut;
        this.InDate=mInDate;
        this.OutDate=mOutDate;
        this.InTime=mInTime;
        this.OutTime=mOutTime;
        this.AttnDate=mAttnDate;
        this.Remarks=Remarks;
        this.IpAddress=IpAddress;
    }

    // Read Notification data from server.
    public  void invtokeReadNotificationData(String DomainName,String UserName,String Password,String FromDate){
        // The user name is stored in UserId and the start date in DateFrom, the fields case 19
        // reads.
        this.DomainName=DomainName;
        this.UserId=UserName;
        this.Password=Password;
        this.DateFrom=FromDate;
    }
}
