/*
 * Serves a fixed set of display names and text lines, handing them out one at a time in a
 * repeating cycle. A single shared instance is built on first request, and its constructor fills
 * both lists once from literals. Each list has its own cursor, so taking names never moves the
 * line position, or the reverse. The getters return the same list objects the cursors walk, so
 * callers that change those lists change what later calls return.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class TextRotator {
    /**
     * Position of the next name to hand out; after each nextName call it lies in 0 to size minus
     * one.
     */
    private int nameIndex;
    /**
     * Position of the next line to hand out, kept apart from nameIndex so the two rotations
     * advance on their own.
     */
    private int lineIndex;
    private final List<String> nameList;
    private final List<String> lineList;
    /**
     * Created lazily by getInstance and then reused, so both cursors carry on across all callers.
     */
    private static TextRotator instance;

    private TextRotator() {
        nameList = new ArrayList<>();
        lineList = new ArrayList<>();
        loadNames();
        loadLines();
    }

    /**
     * The first call runs the constructor and loads both lists; every later call returns that same
     * object and its current cursor positions.
     */
    public static TextRotator getInstance()
    {
        if (instance == null) {
            instance = new TextRotator();
        }
        return instance;
    }

    /**
     * Returns the live list, not a copy, so edits here take effect in nextName's rotation.
     */
    public List<String> getNames() {
        return nameList;
    }

    /**
     * Reads the current slot, then advances. With the 15 names loaded, the call that reads index
     * 14 moves the cursor to 15, which is reset to 0, so the next call starts the cycle again. An
     * empty list makes get throw IndexOutOfBoundsException, as does a list shrunk below the
     * cursor.
     */
    public String nextName() {
        String name = nameList.get(nameIndex++);
        // Wrapping right after the read keeps nameIndex valid for the next call while still
        // returning the last element once.
        if (nameIndex >= nameList.size()) {
            nameIndex = 0;
        }
        return name;
    }

    /**
     * Uses the same read-then-wrap pattern as nextName over the 60 loaded lines, so the
     * sixty-first call returns the first line again.
     */
    public String nextLine() {
        String line = lineList.get(lineIndex++);
        if (lineIndex >= lineList.size()) {
            lineIndex = 0;
        }
        return line;
    }

    public List<String> getLines() {
        return lineList;
    }

    /**
     * The order of adds is the order nextName hands names out.
     */
    private void loadNames() {
        nameList.add("هاکلبری فین");
        nameList.add("آرزو موسوی");
        nameList.add("حمید شلم");
        nameList.add("احسان1364");
        nameList.add("قهرمان0361");
        nameList.add("فرزاد0بیلوکس");
        nameList.add("فرهاداتو");
        nameList.add("فرزانه30");
        nameList.add("ایلیاد فرزادیان");
        nameList.add("کاکا رونالدو");
        nameList.add("مینو1386");
        nameList.add("اسکارلت20");
        nameList.add("خورشید_63");
        nameList.add("سهراب غول کش");
        // This entry is written as Unicode escape sequences, which Java resolves into the string's
        // characters like the other literals.
        nameList.add("\u0644\u0627\u06a9\u0686\u0640\u0640\u0631\u06cc");
    }

    /**
     * Sixty lines are added, and their order sets the rotation order for nextLine.
     */
    private void loadLines() {
        lineList.add("قلمراد با درون آمد و آن از راه افزودند؟");
        lineList.add("مهرداد به برنامه خواست کم آنها از موزیک رسیدند.");
        lineList.add("احمد در لورم  نخواست بنابراین ای ها روانی رسیدند.");
        lineList.add("مریم به باشگاه نیست کم ایشان در ماشین افزودند.");
        lineList.add("مرتضی در کامپیوتر آمد زیاد تو به آهنگ رساندند؟");
        lineList.add("مهرداد به خاطر دوست سوخت سپس این از سینی رسیدند.");
        lineList.add("علی به خطا آمد پس او به دست آمدند!");
        lineList.add("شیما در شنا نخواست کم من از ناشور افزودند.");
        lineList.add("غلام به جمهوری پخت بنابراین آنها از سمت رسیدند.");
        lineList.add("مهران از متن  سوخت پس او با موفقیت گفتند.");
        lineList.add("علی با دوست رفت کم ای با لورم افزودند.");
        lineList.add("قلمراد به مردمک آمد پس او به دعوا هستند.");
        lineList.add("سینا به پیغام است پس تو با وجود اینکه نفهم آمدند.");
        lineList.add("مهرداد به لورم  گفت و او با وجود اینکه نفهم شدند.");
        lineList.add("هستی به ناشور هست بنابراین آن به دست دیدند.");
        lineList.add("مرتضی به خاطر وب پخت پس ایشان با پایین رساندند");
        lineList.add("شقایق ها متن زد و آنها به متن پرسیدند.");
        lineList.add("پاشا از ناشور سوخت پس من به خاطر آهنگ پرداختند.");
        lineList.add("مهرداد در موفقیت نیست و رو از راه پرسیدند.");
        lineList.add("رسول به خاطر بالا رسید کم من به حیوان شدند.");
        lineList.add("مهرداد با وجود اینکه برنامه نویس رسید زیاد تو به رفتار افزودند!");
        lineList.add("جابر به درخت پرداخت بنابراین آنها به خاطر ایران هستند.");
        lineList.add("حسن در باشگاه نیست بنابراین ما از وحشت افزودند.");
        lineList.add("شایان ها سمت نرفت کم آنها با دیوونه گفتند!");
        lineList.add("مریم به زمان سپرد اینکه من ها روانی رسیدند.");
        lineList.add("شایان با وجود اینکه سینی زد و ما در متن  آمدند");
        lineList.add("علی از صداقت شد رو ما با وجود اینکه ناشور رساندند.");
        lineList.add("مهرداد با زمان است پس این با وجود اینکه وحشت دیدند.");
        lineList.add("جعفر به خاطر ناشور آمد اینکه آن از کامپیوتر شدند!");
        lineList.add("قلمراد به خاطر ماشین آمد پس او از نهایت گفتند.");
        lineList.add("شقایق از ناشور سپس متن با گفت.");
        lineList.add("سینا با وجود اینکه سینی بنابراین ریال به رسید.");
        lineList.add("الهام به معدن بنابراین برنامه نویس به شد.");
        lineList.add("احمد ها سلامت کم سمت با سوخت!");
        lineList.add("غلام به نهایی رو صداقت با نیست.");
        lineList.add("قلمراد به پا بنابراین روانی به خاطر نخواست.");
        lineList.add("مهرداد با متن بنابراین متن به آمد.");
        lineList.add("مریم ها ناشور و متن به نیست!");
        lineList.add("جعفر به پا پس عزیز در رفت.");
        lineList.add("جابر در لورم  اینکه خط با است.");
        lineList.add("مرتضی با متن  بنابراین موفقیت از رسید.");
        lineList.add("الهام با باشگاه اینکه دوست به نیست.");
        lineList.add("مهرداد به خاطر درون پس دوست به خاطر دید.");
        lineList.add("علی از سیاست پس معدن ها نیست");
        lineList.add("جعفر با دور رو شنا به است!");
        lineList.add("شیما ها نفهم کم صنعت به خاطر نیست.");
        lineList.add("غلام به سخت افزار سپس متن ها نیست!");
        lineList.add("مهران ها نویسی اینکه نرم افزار به شد.");
        lineList.add("مهران به ناشور کم احمق به رفت.");
        lineList.add("رسول به خاطر عشق اینکه باشگاه به است");
        lineList.add("شقایق به خط زیاد متن ها رسید!");
        lineList.add("مهرداد به سینی و باشگاه با وجود اینکه آمد");
        lineList.add("الهام به معدن و متن به خاطر پخت!");
        lineList.add("محمد به زمان و عشق با گفت.");
        lineList.add("رسول به خاطر درخت زیاد نفهم در رسید.");
        lineList.add("مهرداد از پرینت رو نهایی با خواست.");
        lineList.add("سینا ها عشق کم سلطان ها خواست!");
        lineList.add("غلام به رفتار بنابراین پا ها است!");
        lineList.add("مهرداد با متن کم پایین با وجود اینکه سوخت؟");
        lineList.add("جعفر به ناشور رو پرینت به خاطر پرداخت");
    }
}
