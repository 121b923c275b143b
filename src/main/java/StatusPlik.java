/*
 * Writes a status text in UTF-8 to the given file, replacing earlier content on each call; I/O
 * errors go to the caller.
 */
import java.io.FileOutputStream;
import java.io.IOException;

//plik statusu aplikacji
public class StatusPlik {

	private String Plik;

	public StatusPlik(String plik){
		Plik=plik;
	}

	public void ZapiszStatus(String status) throws IOException {
		try(FileOutputStream f=new FileOutputStream(Plik)){
			f.write(status.getBytes("UTF-8"));
		}
	}
}
