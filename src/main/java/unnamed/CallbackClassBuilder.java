package unnamed;

import com.drasatia.modelscope.text.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Base class for writing callback class code.  Implementing classes must
 * construct a list of members and invoke the builder method.
 */
public abstract class CallbackClassBuilder 
{
    /**
     * The source object of the callback class.
     */
    protected SymbolResolver source;
    
    /**
     * The kind of the source object, used in the generated header.
     */
    protected String kind;
    
    /**
     * The name of the source object.
     */
    protected String name;
    
    /**
     * The name of the superclass of the generated class.
     */
    protected String superClassName;
    
    /**
     * A flag indicating whether the java.util.Date import is needed.
     */
    protected boolean needsDateImport;
     
    /**
     * The contents of the callback class.
     */
    protected ArrayList members=new ArrayList();
    
    /**
     * Constructs an empty builder.
     */
    protected CallbackClassBuilder() 
    {
    }
    
    /**
     * Constructs a builder for the source object.
     * @param source the object the class is generated for.
     */
    protected CallbackClassBuilder(SymbolResolver source) 
    {
        // kind and superClassName are not set here; subclasses must assign them, or the header and
        // class line print "null".
        this.source=source;
        name=source.getName();
    }
    
    /**
     * Writes out the target file.  Failures are logged.
     *  
     * @param outputDir the directory to write to.
     * @param bundleName the name from which the package name is derived.
     */
    public void writeTo(File outputDir,String bundleName) 
    {
        // initialise the file
        String className=NameUtil.toCamelCase(name);
        String targetFile=className+".java";
        PrintWriter writer=null;
        try 
        {
            // The file name is the camel-case form of the source name, and any existing file is
            // overwritten.
            String fullPath=outputDir.getAbsolutePath()+File.separator+targetFile;
            writer=new PrintWriter(new FileOutputStream(fullPath));
            writer.println("/* Callback class for "+kind+" '"+name+"' */");
            writer.println();
            // The package is the camel-case form of the bundle name.
            writer.println("package "+NameUtil.toCamelCase(bundleName)+";");
            writer.println();
            writer.println("import com.drasatia.modelscope.callbacks.*;");
            if (needsDateImport) 
            { 
                writer.println("import java.util.Date;"); 
            }
            writer.println();
            writer.println("public class "+className+" extends "+superClassName+" {");
            writer.println();
            // Members are written in the order they were added, each followed by a blank line.
            for (int i=0;i<members.size();i++) 
            {
                CodeWriter m=(CodeWriter)members.get(i);
                m.generate(writer);
                writer.println();
            }
            writer.println("}");
        }
        catch (Exception e) 
        {
            // The exception text is not logged, only the kind, name and target file.
            Logger.println(Messages.callbackCodeWriteError(kind,name,targetFile));
        }
        finally 
        {
            if (writer!=null) 
            {
                writer.close();
            }
        }
    }
    
    /** 
     * Adds a member to the code generator and propagates any need for the
     * Date import. 
     * 
     * @param member the member to write.
     */
    protected void addMember(CodeWriter member) 
    {
        members.add(member);
        // Once any member reports needsDateImport, the Date import stays on for the whole class.
        needsDateImport=needsDateImport||member.needsDateImport();
    }

}
