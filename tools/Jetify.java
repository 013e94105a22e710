import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

/** Renames an AAR built on the old support library to AndroidX (jetifier's default mapping).
 *  Arguments: input.aar output.aar. Skipped when the output is newer than the input. */
public class Jetify {
    public static void main(String[] args) {
        File in = new File(args[0]), out = new File(args[1]);
        if (out.exists() && out.lastModified() >= in.lastModified()) {
            System.out.println("[jetify] up to date: " + out);
            return;
        }
        out.getAbsoluteFile().getParentFile().mkdirs();
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor processor = Processor.Companion.createProcessor3(config, false, false, true, false, false, null);
        processor.transform(Set.of(new FileMapping(in, out)), true);
        System.out.println("[jetify] " + in.getName() + " -> " + out);
    }
}
