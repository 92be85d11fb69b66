/*
 * Date and time helpers built on Joda-Time that parse and print dd/MM/yyyy style strings, convert
 * between Joda DateTime, java.sql.Timestamp and java.sql.Date, and do day arithmetic. Most methods
 * are independent and work in the JVM default time zone. getCurrentTimestamp instead shifts the
 * clock reading toward Asia/Kolkata, and getCalendarDaysBeforeToday and the two no-argument string
 * methods build on that shifted value. The holidays62014 array is state shared by the two
 * next-working-day methods, which step forward one day at a time and jump over days whose millis
 * equal an entry. outputLongs prints epoch millis for a set of date strings and is run from main.
 */
package eldato.net.mgnrega_app;

import java.sql.Date;
import java.sql.Timestamp;

import org.joda.time.DateMidnight;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class SDateTime {

	
    /**
     * Epoch milliseconds that are compared by exact equality against computed day instants. The
     * skip loops stop at the first entry greater than the candidate day, so entries must stay in
     * ascending order for a later entry to be found.
     */
    long holidays62014[] = { 1407522600000l,1407609000000l,1408041000000l,1408127400000l,1408213800000l,1408732200000l,1408818600000l,1409337000000l,1409423400000l,1409941800000l,1410028200000l,1410546600000l,1410633000000l,1411151400000l,1411237800000l,1411756200000l,1411842600000l,1412015400000l,1412188200000l,1412274600000l,1412361000000l,1412447400000l,1412533800000l,1412965800000l,1413052200000l,1413570600000l,1413657000000l,1414002600000l,1414089000000l,1414175400000l,1414261800000l,1414780200000l,1414866600000l,1415039400000l,1415212200000l,1415385000000l,1415471400000l,1415989800000l,1416076200000l,1416594600000l,1416681000000l,1417199400000l,1417285800000l };

    
/**
 * A null argument fails with a NullPointerException when the Long is auto-unboxed.
 */
public Timestamp getTimestampFromLong(Long ms){
	Timestamp ts = new Timestamp(ms);
	return ts;
}

/**
 * Returns the month as 1 to 12, so a string whose month field is 08 gives 8. Text that does not
 * match dd/MM/yyyy makes parseDateTime throw IllegalArgumentException.
 */
public int getMonth(String dateString){

DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");
DateTime dt =  formatter.parseDateTime(dateString);
 int month_of_year= dt.getMonthOfYear();
return month_of_year;
}
 	    
    /**
     * Uses the same parsing as getMonth but returns the four-digit year field instead.
     */
    public int getYear(String dateString){
 	   	 DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");
 	     DateTime dt =  formatter.parseDateTime(dateString);
 	     int year= dt.getYear();
 	     return year;	    
 	    }

    /**
     * withMinimumValue only changes the day field and keeps the current time of day. At 14:30 on
     * the 20th it returns the 1st at 14:30 in the default zone, not midnight.
     */
    public Timestamp getStartofMonthTimestamp(){
        DateTime dateTime = new DateTime();
        DateTime firstDayOfMonth = dateTime.dayOfMonth().withMinimumValue();
         Timestamp ts_start_of_month = new Timestamp(firstDayOfMonth.getMillis()); 
        return ts_start_of_month;
    }
    
    /**
     * Moves to the last day of the current month (28 to 31, as the month requires). It again keeps
     * the current time of day rather than going to the end of that day.
     */
    public Timestamp getEndofMonthTimestamp(){
        DateTime dateTime = new DateTime();
        DateTime lastDayOfMonth = dateTime.dayOfMonth().withMaximumValue();
         Timestamp ts_end_of_month = new Timestamp(lastDayOfMonth.getMillis()); 
         return ts_end_of_month;
    }
    
    /**
     * Gives midnight of today in the JVM default zone. Unlike getCurrentTimestamp, no IST shift is
     * applied.
     */
    public Timestamp getStartOfToday(){
    
    DateTime dateTime = new DateTime();
DateTime start_of_day = dateTime.withTime(0, 0, 0, 0);
Timestamp timeStamp = new Timestamp(start_of_day.getMillis());
return timeStamp;
    }
    
    public Timestamp getEndOfToday(){
    
 
// The last millisecond of today, so the range from getStartOfToday to this value covers the whole
// day inclusively.
DateTime end_of_day = new DateTime().withTime(23, 59,59, 999);
Timestamp timeStamp = new Timestamp(end_of_day.getMillis());
return timeStamp;
    }
    
        /**
         * Truncates the given instant to 00:00:00.000 on its own date, as seen in the default
         * zone.
         */
        public Timestamp getStartOfDay(Timestamp ts){
    
    DateTime dateTime = new DateTime(ts);
DateTime start_of_day = dateTime.withTime(0, 0, 0, 0);
Timestamp timeStamp = new Timestamp(start_of_day.getMillis());
return timeStamp;
    }
    
    /**
     * Pairs with getStartOfDay to give an inclusive range for the date of ts.
     */
    public Timestamp getEndOfDay(Timestamp ts){
    
    DateTime end_of_day = new DateTime(ts).withTime(23, 59,59, 999);
Timestamp timeStamp = new Timestamp(end_of_day.getMillis());
return timeStamp;
    }

    
    /**
     * Advances no_days days, passing over listed entries, and keeps the time of day down to the
     * second.
     */
    public Timestamp getNextWorkingDaysecond(Timestamp ts, int no_days){
      		DateTime givenDate = new DateTime(ts);
      		// Printing and re-parsing through this pattern drops the milliseconds of ts but keeps
      		// hours, minutes and seconds. A candidate day therefore equals an array entry only if
      		// its time of day matches that entry exactly.
      		DateTimeFormatter dtfmt = DateTimeFormat.forPattern("dd/MM/yyyy HH:mm:ss");
                String date_str = dtfmt.print(givenDate);
                DateTime nextDt = dtfmt.parseDateTime(date_str);
              
                // Each pass adds one day. When no_days is zero or negative, nothing is added and
                // the input, minus its milliseconds, is returned.
                for(int i=0; i<no_days; i++){
                    nextDt = nextDt.plusDays(1);
                    long nextDay = nextDt.getMillis();
                    int holidays_len = holidays62014.length;
                    // holidays are sorted ascending, so skip matches and stop once past the day
                    for(int j=0; j<holidays_len; j++){
                        // After a match the day moves on, but the scan continues with the next
                        // entries. A run of consecutive listed days is therefore passed over in
                        // one outer pass: if days A and A+1 both match, nextDt ends at A+2.
                        if(nextDay == holidays62014[j]){
                            nextDt = nextDt.plusDays(1);
                            nextDay = nextDt.getMillis();
                        }
                        else if(nextDay < holidays62014[j]){
                            break;
                        }
                    }
                }
                
                  Timestamp ts1 = new Timestamp(nextDt.getMillis());
                return ts1;
      	}
    
        /**
         * Works like getNextWorkingDaysecond, except the dd/MM/yyyy round trip cuts ts to midnight
         * of its date in the default zone. Candidates are therefore midnight instants.
         */
        public Timestamp getNextWorkingDay(Timestamp ts, int no_days){
              DateTime givenDate = new DateTime(ts);
      	DateTimeFormatter dtfmt = DateTimeFormat.forPattern("dd/MM/yyyy");
              	String date_str = dtfmt.print(givenDate);
              	DateTime nextDt = dtfmt.parseDateTime(date_str);
              
              	// Worked case: with no_days 2 and the first following day listed, pass one jumps
              	// to input+2 and pass two gives input+3.
              	for(int i=0; i<no_days; i++){
                    nextDt = nextDt.plusDays(1);
                    long nextDay = nextDt.getMillis();
                    int holidays_len = holidays62014.length;
                    for(int j=0; j<holidays_len; j++){
                        if(nextDay == holidays62014[j]){
                            nextDt = nextDt.plusDays(1);
                            nextDay = nextDt.getMillis();
                        }
                        else if(nextDay < holidays62014[j]){
                            break;
                        }
                    }
                }
                
                  Timestamp ts1 = new Timestamp(nextDt.getMillis());
                return ts1;
      	}
        
    /**
     * Both strings parse to local midnight, and the method returns Days.daysBetween less
     * no_holidays. With no_holidays at 0, the result equals the calendar-day count: the 1st to the
     * 5th gives 4, and the result is negative when ds2 is earlier.
     */
    public int getWorkingDaysBetween(String ds1, String ds2){
  	  
         
  	 DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");       
  	 
DateTime dt1 =  formatter.parseDateTime(ds1);
        DateTime dt2 =  formatter.parseDateTime(ds2);
        int no_holidays = 0;
        long ms1 = dt1.getMillis();
        long ms2 = dt2.getMillis();
       
       int month_of_year1= dt1.getMonthOfYear();
       int month_of_year2 = dt2.getMonthOfYear();
       int no_holidays_array_to_use = (month_of_year2-month_of_year1)+1;

       for(int i=0; i< no_holidays_array_to_use ;i++){
         int i1 = month_of_year1+i;   
 
           }
       
       
       
        int days = Days.daysBetween(dt1, dt2).getDays();
        int working_days = days - no_holidays;
        return  working_days;
}
        
       /**
        * Same computation for Timestamps. Times of day are kept, so only complete days count:
        * 10:00 on one date to 09:00 two dates later gives 1.
        */
       public int getWorkingDaysBetween(Timestamp ts1, Timestamp ts2){
	
	DateTime dt1 = new DateTime(ts1);
        DateTime dt2 = new DateTime(ts2);
        int no_holidays = 0;
        long ms1 = dt1.getMillis();
        long ms2 = dt2.getMillis();
       
       int month_of_year1= dt1.getMonthOfYear();
       int month_of_year2 = dt2.getMonthOfYear();
       int no_holidays_array_to_use = (month_of_year2-month_of_year1)+1;

       for(int i=0; i< no_holidays_array_to_use ;i++){
         int i1 = month_of_year1+i;   
 
           }
       
       
       
        int days = Days.daysBetween(dt1, dt2).getDays();
        int working_days = days - no_holidays;
        return  working_days;
        }
       
        /**
         * Signed count of whole days from ts1 to ts2 in the default zone. Partial days are
         * dropped, so two instants less than a day apart give 0.
         */
        public int getCalendarDaysBetween(Timestamp ts1, Timestamp ts2){
	
	DateTime dt1 = new DateTime(ts1);
        DateTime dt2 = new DateTime(ts2);
        
        
        int calender_days =  Days.daysBetween(dt1, dt2).getDays();
        return calender_days;
        
        }
        
        
        
         /**
          * Counts from the IST-shifted now to ts. A ts three days in the past gives -3, and a
          * later ts gives a positive number.
          */
         public int getCalendarDaysBeforeToday(Timestamp ts){
	Timestamp today_ts = getCurrentTimestamp(); 
	DateTime dt1 = new DateTime(today_ts);
        DateTime dt2 = new DateTime(ts);
        
        
        int calender_days_before_today =  Days.daysBetween(dt1, dt2).getDays();
        return calender_days_before_today;
        
        }
        
         /**
          * Parses to midnight of that date in the default zone. A malformed string throws
          * IllegalArgumentException.
          */
         public Timestamp getTimestampFromString(String dateString){
        
         	 DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");     
	
	DateTime dt =  formatter.parseDateTime(dateString);
         Timestamp timeStamp = new Timestamp(dt.getMillis()); 
	
	return timeStamp;
	           
        }
         
         
           /**
            * Needs the full form with a time part, e.g. "05/11/2014 14:30:00". A string holding
            * only the date fails to parse.
            */
           public Timestamp getTimestampFromString1(String dateString){
        
         	 DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy HH:mm:ss");     
	
	DateTime dt =  formatter.parseDateTime(dateString);
         Timestamp timeStamp = new Timestamp(dt.getMillis()); 
	
	return timeStamp;
	           
        }

         /**
          * month is 1-based, as Joda uses it, so 11 means November. Out-of-range fields, such as
          * month 0 or day 32, throw from the DateTime constructor.
          */
         public Date getSQLDate(int year, int month, int day){
        
 	DateTime dt =  new DateTime(year, month, day, 0, 0,  0,  0);
 	long timeInMillis = dt.getMillis();
         Date sqlDate = new Date(timeInMillis);
	 
	return sqlDate;
	           
        }
         
         /**
          * Builds local midnight for the fields and adds no_days calendar days. A negative no_days
          * moves backward.
          */
         public Date getSQLDateFuture(int year, int month, int day, int no_days){
        
     
 	DateTime dt =  new DateTime(year, month, day, 0, 0,  0,  0);
        DateTime futureDate = dt.plusDays(no_days);
 	long timeInMillis = futureDate.getMillis();
                 Date sqlDate = new Date(timeInMillis);
	 
	return sqlDate;
	           
        }

     /**
      * Same as getSQLDateFuture but starts from a dd/MM/yyyy string. The 30th of a 30-day month
      * plus 1 gives the 1st of the next month.
      */
     public Date getSQLDateFutureDDMMYYYY(String dateString, int no_days){
        
     
  	 DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");    
 DateTime dt =  formatter.parseDateTime(dateString);
        DateTime futureDate = dt.plusDays(no_days);
 	long timeInMillis = futureDate.getMillis();
                
         Date sqlDate = new Date(timeInMillis);
	 
	return sqlDate;
	           
        }

         
           /**
            * Parser shared with getCalendarDaysBetweenddmmyyyy. It returns midnight of the parsed
            * date in the default zone.
            */
           public DateTime getDateTimeddmmyyyy(String dateString){
         	 DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");     
	
	DateTime dt =  formatter.parseDateTime(dateString);
        return dt;
         }
            
           /**
            * Same as getSQLDateFutureDDMMYYYY, but returns the Joda DateTime rather than a SQL
            * Date.
            */
           public DateTime getFutureDateTimeddmmyyy(String dateString, int no_days){
          DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");     
	
	DateTime dt =  formatter.parseDateTime(dateString);
        DateTime futureDate = dt.plusDays(no_days);
        return futureDate;
           }
         public int getCalendarDaysBetween(DateTime dt1, DateTime dt2){
              
             int days = Days.daysBetween(dt1, dt2).getDays();
             return days;
         }
         
          /**
           * Both strings become midnight of their dates, so the result is the plain date
           * difference: the 1st to the 8th of one month gives 7.
           */
          public int getCalendarDaysBetweenddmmyyyy(String dateString1, String dateString2){
           DateTime dt1 = getDateTimeddmmyyyy(dateString1);
           DateTime dt2 = getDateTimeddmmyyyy(dateString2);
           int days = getCalendarDaysBetween(dt1, dt2);
           return days;
         }
         
         /**
          * Worked case: on a JVM set to UTC, the IST offset is 19800000 ms and the default offset
          * is 0, so 19800000 ms are added. Read in UTC, the Timestamp then shows Indian wall-clock
          * time; on a JVM already in Asia/Kolkata, the shift is 0.
          */
         public Timestamp getCurrentTimestamp(){
            // shift the current time by the difference between IST and the default zone
            int offset_for_our_zone = DateTimeZone.forID("Asia/Kolkata").getOffset(new DateTime());
            DateTimeZone dateTimeZone = DateTimeZone.getDefault();
            int offset_from_server = dateTimeZone.getOffset(new DateTime());
            int offset_to_add = offset_for_our_zone - offset_from_server;
            DateTime dt = new DateTime();
            long millis_till_now = dt.getMillis();
            // The result is no longer the true current instant. Comparing it with new DateTime()
            // or getStartOfToday mixes two clocks unless the default zone is IST.
            long millis_with_offset = millis_till_now  + offset_to_add;
            Timestamp ts = new Timestamp(millis_with_offset);
        return ts;
        }
         
         /**
          * Formats the shifted time with Joda's full-date, short-time style and appends " IST" as
          * plain text. Wording follows the default locale.
          */
         public String getDateTimeAsStringFromCurrentTimestamp(){
           Timestamp ts = getCurrentTimestamp();
            DateTime currentDate = new DateTime(ts);
         DateTimeFormatter formatter = DateTimeFormat.forStyle("FS");
         String formatted_date_str = currentDate.toString(formatter);
         String formatted_date = formatted_date_str + " IST";
         return formatted_date;
         }
        
         
                  /**
                   * Takes no argument: it formats getCurrentTimestamp in full date and full time
                   * style. The overload below formats a given ts instead.
                   */
                  public String getDateTimeAsStringFromTimestamp(){
           Timestamp ts = getCurrentTimestamp();
            DateTime currentDate = new DateTime(ts);
         DateTimeFormatter formatter = DateTimeFormat.forStyle("FF");
         String formatted_date = currentDate.toString(formatter);
         return formatted_date;
         }
         
         
         
          /**
           * Adds days to the real current instant, keeping the current time of day.
           */
          public Timestamp getFutureTimestampFromNow(int days){
              DateTime dateTime = new DateTime();
              DateTime futureDateTime = dateTime.plusDays(days);
               Timestamp timeStamp = new Timestamp(futureDateTime.getMillis());
                  return timeStamp;
         
          }
          
                    /**
                     * Starts from today's midnight via DateMidnight, so the result is midnight,
                     * days days back, in the default zone.
                     */
                    public Timestamp getPastTimestampFromNow(int days){
              DateTime dateTime = new DateTime(new DateMidnight());
              DateTime pastDateTime = dateTime.minusDays(days);
               Timestamp timeStamp = new Timestamp(pastDateTime.getMillis());
                  return timeStamp;
         
          }
          
          /**
           * Keeps the time of day of ts. A negative no_days moves forward instead.
           */
          public Timestamp getPastTimestampFromTimestamp(Timestamp ts, int no_days){
          DateTime dateTime = new DateTime(ts);
              DateTime pastDateTime = dateTime.minusDays(no_days);
               Timestamp timeStamp = new Timestamp(pastDateTime.getMillis());
                  return timeStamp;
         
          }
          
            public Timestamp getFutureTimestampFromTimestamp(Timestamp ts, int no_days){
          DateTime dateTime = new DateTime(ts);
              DateTime futureDateTime = dateTime.plusDays(no_days);
               Timestamp timeStamp = new Timestamp(futureDateTime.getMillis());
                  return timeStamp;
         
          }
        
            /**
             * plusHours adds exact hours, so across a DST change the local clock reading moves by
             * a different amount.
             */
            public Timestamp getFutureTimestampHoursFromTimestamp(Timestamp ts, int no_hours){
          DateTime dateTime = new DateTime(ts);
              DateTime futureDateTime = dateTime.plusHours(no_hours);
               Timestamp timeStamp = new Timestamp(futureDateTime.getMillis());
                  return timeStamp;
         
          }
          
                   /**
                    * The F- style prints the full date with no time part, in the default locale.
                    */
                   public String getDateAsStringFromTimestamp(Timestamp ts){
            DateTime dateTime = new DateTime(ts);
         DateTimeFormatter formatter = DateTimeFormat.forStyle("F-");
         String formatted_date = dateTime.toString(formatter);
         return formatted_date;
         }
          
           public String getDateTimeAsStringFromTimestamp(Timestamp ts){
            DateTime dateTime = new DateTime(ts);
         DateTimeFormatter formatter = DateTimeFormat.forStyle("FF");
         String formatted_date = dateTime.toString(formatter);
         return formatted_date;
         }
         
           /**
            * Prints only the date part in the default zone. For midnight values it is the inverse
            * of getTimestampFromString.
            */
           public String getDDMMYYYFromTimestamp(Timestamp ts){
               DateTime givenDate = new DateTime(ts);
      		DateTimeFormatter dtfmt = DateTimeFormat.forPattern("dd/MM/yyyy");
                String date_str = dtfmt.print(givenDate);
                return date_str;
           }
           
              public String getDDMMYYYHHMMFromTimestamp(Timestamp ts){
               DateTime givenDate = new DateTime(ts);
      		DateTimeFormatter dtfmt = DateTimeFormat.forPattern("dd/MM/yyyy HH:mm");
                String date_str = dtfmt.print(givenDate);
                return date_str;
           }
              
              public String getDDMMYYYHHMMSSFromTimestamp(Timestamp ts){
               DateTime givenDate = new DateTime(ts);
      		DateTimeFormatter dtfmt = DateTimeFormat.forPattern("dd/MM/yyyy HH:mm:ss");
                String date_str = dtfmt.print(givenDate);
                return date_str;
           }
           
           
  
        /**
         * Calls two formatters and discards their strings, then prints the millis from
         * outputLongs.
         */
        public static void main(String[] args){
        
 SDateTime sdt = new SDateTime();
     
          Timestamp cts = sdt.getCurrentTimestamp();
       sdt.getDDMMYYYFromTimestamp(cts);
       sdt.getDDMMYYYHHMMFromTimestamp(cts);
        sdt.outputLongs();

        }
        
     public void outputLongs(){
         
// prints the epoch millis of the listed dates
             String ds1 = "2014-11-01";
     	 String ds2 = "2014-11-02";
     	 String ds3 = "2014-11-04";
     	 String ds4 = "2014-11-06";
     	 String ds5 = "2014-11-08";
     	 String ds6 = "2014-11-09";
     	 String ds7 = "2014-11-15";
     	 String ds8 = "2014-11-16";
     	 String ds9 = "2014-11-22";
     	 String ds10 = "2014-11-23";
     	 String ds11 = "2014-11-29";
     	 String ds12 ="2014-11-30";
  	 // Each string is parsed at midnight in the default zone, so the printed numbers change with
  	 // the zone the JVM runs in.
  	 DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");   
  	 
     	 DateTime dt1 =  formatter.parseDateTime(ds1);
         DateTime dt2 =  formatter.parseDateTime(ds2);
          DateTime dt3 =  formatter.parseDateTime(ds3);
         DateTime dt4 =  formatter.parseDateTime(ds4);
         DateTime dt5 =  formatter.parseDateTime(ds5);
          DateTime dt6 =  formatter.parseDateTime(ds6);
         DateTime dt7 =  formatter.parseDateTime(ds7);
         DateTime dt8 =  formatter.parseDateTime(ds8);
          DateTime dt9 =  formatter.parseDateTime(ds9);
         DateTime dt10 =  formatter.parseDateTime(ds10);
         DateTime dt11 =  formatter.parseDateTime(ds11);
          DateTime dt12 =  formatter.parseDateTime(ds12);
         
          
          
         System.out.println(dt1.getMillis());
         System.out.println(dt2.getMillis());
          System.out.println(dt3.getMillis());
         System.out.println(dt4.getMillis());
         System.out.println(dt5.getMillis());
          System.out.println(dt6.getMillis());
         System.out.println(dt7.getMillis());
         System.out.println(dt8.getMillis());
          System.out.println(dt9.getMillis());
         System.out.println(dt10.getMillis());
         System.out.println(dt11.getMillis());
          System.out.println(dt12.getMillis());

         
     }
    	
    
    

}
