/*
 * Immutable record of nine values, each stored once by the constructor. The constructor takes
 * alignment fifth, between title and text, which differs from the field order, so callers must
 * follow the parameter order.
 */
package parsing;

import data.DataAlignment;

public final class Item {

    public final String id;
    public final String  name;
   public final String  url;
   public final String  title;
   public final String  text;
   public final String  label;
   public final String  message; 
    public final DataAlignment  alignment;
 public final int  count; 

   public Item(String id,String name, String url,String title,DataAlignment alignment,String text, String label, String message,int count) {
    this.id = id;
    this.name= name;
     this.url= url;
      this.title= title;
     this.text= text;
    this.label= label;
    this.message = message;
    this.alignment= alignment;
    this.count=count;

    }
}
