/*
 * Keeps strings across runs by naming a record store after each key and storing the value's bytes
 * as record 1, creating the store on first use. Both methods open and close the store on every
 * call, and they print and swallow any error.
 */
package MelnoVio;

import javax.microedition.rms.RecordStore;

/**
 * One record store per key, holding its value as the store's first record.
 */
public class rms_counter 
{
    /**
     * The value saved under key, or "" when none was saved.
     */
    public static String Get(String key)
    {
        String value="";
        try
        {
            RecordStore rs=RecordStore.openRecordStore(key, true);
            // A store just created has no records, so Get returns the empty default.
            if(rs.getNumRecords()>0)
            {
                byte []data=rs.getRecord(1);
                if(data!=null)
                {
                    value=new String(data);
                }
            }
            rs.closeRecordStore();
        }
        catch(Exception e)
        {
            System.out.println("Exception= "+e);
        }
        return value;
    }
    
    /**
     * Saves value under key, replacing the old one.
     */
    public static void Set(String key,String value)
    {
        try
        {
            RecordStore rs=RecordStore.openRecordStore(key, true);
            byte []data=value.getBytes();
            // The first Set adds record 1 and later ones overwrite it, so a store here never holds
            // more than one record.
            if(rs.getNumRecords()==0)
            {
                rs.addRecord(data, 0, data.length);
            }
            else
            {
                rs.setRecord(1, data, 0, data.length);
            }
            rs.closeRecordStore();
        }
        catch(Exception e)
        {
            System.out.println("Exception= "+e);
        }
    }
}
