package com.dravilor.care;

public final class R$xml {
    public static int pangle_file_paths = 2132082692;
    public static int oblevel_files = 2132082696;
}
